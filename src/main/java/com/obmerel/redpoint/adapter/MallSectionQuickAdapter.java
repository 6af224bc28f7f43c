/*
 * Renders a sectioned list whose header rows show a title and a colored marker, and whose normal
 * rows show a SortTitleBean name with an optional divider and a highlight color. The constructor
 * passes the header layout to the base class and sets the row layout separately. It also registers
 * the name view for child clicks, so the base adapter's child-click listener receives taps on
 * names. Header color comes from the section's position, and row state comes from flags on the
 * bean.
 */
package com.obmerel.redpoint.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.SortTitleBean;
import com.obmerel.redpoint.util.LogUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MallSectionQuickAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public MallSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(sectionHeadResId, data);

        // The base constructor only received the header layout, so the layout for normal rows must
        // be set here.
        setNormalLayout(layoutResId);
        addChildClickViewIds(R.id.name);

    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        if (item.getObject() instanceof String) {
            helper.setText(R.id.title_name, (String) item.getObject());
        }
        // The cast assumes the title_color view's background is a GradientDrawable; any other
        // drawable type throws ClassCastException.
        GradientDrawable background = (GradientDrawable) helper.getView(R.id.title_color).getBackground();
        LogUtils.i("item.getPosition=" + item.getPosition());
        // Cycles through six colors by position, so position 7 gives 7 % 6 = 1 and uses
        // sort_color2. A negative position gives a negative remainder, matches no case and leaves
        // the previous color.
        switch (item.getPosition() % 6) {
            case 0:
                background.setColor(getContext().getResources().getColor(R.color.sort_color1));
                break;
            case 1:
                background.setColor(getContext().getResources().getColor(R.color.sort_color2));
                break;
            case 2:
                background.setColor(getContext().getResources().getColor(R.color.sort_color3));
                break;
            case 3:
                background.setColor(getContext().getResources().getColor(R.color.sort_color4));
                break;
            case 4:
                background.setColor(getContext().getResources().getColor(R.color.sort_color5));
                break;
            case 5:
                background.setColor(getContext().getResources().getColor(R.color.sort_color6));
                break;
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Normal rows must carry a SortTitleBean; header-only strings here would throw
        // ClassCastException.
        SortTitleBean object = (SortTitleBean) item.getObject();
        helper.setText(R.id.name, object.getName());
        if (object.isShowLine()) {
            helper.findView(R.id.line2).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so row heights stay equal.
            helper.findView(R.id.line2).setVisibility(View.INVISIBLE);
        }
        if (object.isClicked()) {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.colorTextSecond));
        }
    }
}
