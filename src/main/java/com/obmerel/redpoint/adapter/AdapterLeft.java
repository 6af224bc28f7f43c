/*
 * Feeds a BaseAdapter list with menu tag rows, drawing the chosen row red with a red marker and
 * every other row black with a grey marker. Rows come in two kinds, told apart by isSort(), and
 * each kind keeps its own selected index, so one sort row and one non-sort row can be highlighted
 * at the same time. A click on a row stores its position in the index for its kind, redraws every
 * row, and then hands the clicked item to the CallBack.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.util.LogUtils;

import java.util.List;

public class AdapterLeft extends BaseAdapter {
    private Context mContext;
    private List<MenuTagSection> list = null;
    /**
     * Highlighted position among rows whose isSort() is true; it starts at 0, so row 0 is drawn
     * selected until a click moves it, provided that row is a sort row.
     */
    private int selectPosition = 0;

    /**
     * Highlighted position among rows whose isSort() is false, kept apart from selectPosition so
     * picking in one group leaves the other group's highlight alone.
     */
    private int areaSelectPosition = 0;

    public AdapterLeft(Context mContext, List<MenuTagSection> list, CallBack callBack) {
        this.mContext = mContext;
        this.list = list;
        this.callBack = callBack;
    }

    public int getAreaSelectPosition() {
        return areaSelectPosition;
    }

    public void setAreaSelectPosition(int areaSelectPosition) {
        this.areaSelectPosition = areaSelectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; rows keep their old colours until notifyDataSetChanged runs.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * May be null; the click handler checks it before calling.
     */
    private CallBack callBack;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenuTagSection getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final MenuTagSection mContent = list.get(position);
        // Reuses a recycled row when one is given, keeping its child views in the row's tag so
        // findViewById runs only once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_menu_item, null);
            holder.tvTag = convertView.findViewById(R.id.menu_tag_tv);
            holder.menu_ll = convertView.findViewById(R.id.menu_ll);

            holder.marker = convertView.findViewById(R.id.marker);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTag.setText(String.valueOf(list.get(position).getMenuTag()));
        LogUtils.i("isSelected=" + list.get(position).isSelected());
        LogUtils.i("list.size()=" + list.size());
        // The row's kind picks which index applies: a non-sort row at position 2 is red only when
        // areaSelectPosition is 2, whatever selectPosition holds.
        if (mContent.isSort()) {
            if (selectPosition == position) {
                holder.menu_ll.setSelected(true);
                holder.tvTag.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.marker.setImageResource(R.drawable.red_marker);
            } else {
                holder.menu_ll.setSelected(false);
                holder.tvTag.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.marker.setImageResource(R.drawable.grey_marker);
            }
        } else {
            if (areaSelectPosition == position) {
                holder.menu_ll.setSelected(true);
                holder.tvTag.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.marker.setImageResource(R.drawable.red_marker);
            } else {
                holder.menu_ll.setSelected(false);
                holder.tvTag.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.marker.setImageResource(R.drawable.grey_marker);
            }

        }
        holder.tvTag.setText(mContent.getMenuTag());
        holder.menu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContent.isSort()) {
                    selectPosition = position;
                } else {
                    areaSelectPosition = position;
                }

                // Redraws all rows so the previously highlighted row of the same kind turns back
                // to black before the callback runs.
                notifyDataSetChanged();
                // The position used is the one captured when this row was bound; the item passed
                // is read from list at that index.
                if (callBack != null)
                    callBack.getClassify(list.get(position));
            }
        });
        return convertView;
    }


    static final class ViewHolder {
        // 分类内容
        TextView tvTag;
        LinearLayout menu_ll;

        ImageView marker;
    }


    /**
     * 返回选中的分类
     */
    public interface CallBack {
        void getClassify(MenuTagSection menuTagSection);
    }

}
