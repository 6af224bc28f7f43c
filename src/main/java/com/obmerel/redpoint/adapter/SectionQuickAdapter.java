/*
 * Binds a grouped category list made of header rows and item rows, using a base section adapter.
 * Header rows set a String title and colour a swatch by cycling through six colours according to
 * the section's position. Item rows show a SortTitleBean's name, a divider that can be hidden, and
 * a red name when the bean is marked clicked. Taps on the name view are reported through the base
 * adapter's child-click mechanism.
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

public class SectionQuickAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public SectionQuickAdapter(int layoutResId, int sectionHeadResId,
                               List<MySection> data) {
        // The header layout goes to the super constructor, and the normal row layout is registered
        // separately.
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        // Makes taps on the name view reach the adapter's child-click listener.
        addChildClickViewIds(R.id.name);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        // Headers whose object is not a String keep whatever title the recycled view already
        // showed.
        if (item.getObject()instanceof String){
            helper.setText(R.id.title_name, (String) item.getObject());
        }
        // The swatch's background must be a GradientDrawable, because its fill colour is changed
        // directly.
        GradientDrawable drawable = (GradientDrawable) helper.getView(R.id.title_color).getBackground();
        LogUtils.i("item.getPosition="+item.getPosition());
        // The colour cycles every six positions: position 7 gives case 1 and sort_color2.
        switch (item.getPosition()%6){
            case 0:
                drawable.setColor(getContext().getResources().getColor(R.color.sort_color1));
                break;
            case 1:
                drawable.setColor(getContext().getResources().getColor(R.color.sort_color2));
                break;
            case 2:
                drawable.setColor(getContext().getResources().getColor(R.color.sort_color3));
                break;
            case 3:
                drawable.setColor(getContext().getResources().getColor(R.color.sort_color4));
                break;
            case 4:
                drawable.setColor(getContext().getResources().getColor(R.color.sort_color5));
                break;
            case 5:
                drawable.setColor(getContext().getResources().getColor(R.color.sort_color6));
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Item rows must carry a SortTitleBean; header rows are handled by convertHeader.
        SortTitleBean bean = (SortTitleBean) item.getObject();
        helper.setText(R.id.name, bean.getName());

        if (bean.isShowLine()) {
            helper.findView(R.id.line2).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height.
            helper.findView(R.id.line2).setVisibility(View.INVISIBLE);
        }
        // The colour is set in both branches so a recycled row never keeps another row's
        // highlight.
        if (bean.isClicked()) {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.red));
        }else {
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.colorTextSecond));
        }
    }
}
