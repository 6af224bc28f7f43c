/*
 * Lists top-level categories as a single-choice column. onBindViewHolder draws the row at
 * oldPosition as selected (white background, visible marker, blue text) and all other rows as
 * unselected, and it keeps that row's views in adapter fields. A tap resets those kept views to
 * the unselected look, stores the tapped row's views in their place, and passes the position,
 * category id and name to the OnItemClickListener. Selection is repainted directly on views rather
 * than through a notify call. mData is the list handed to the constructor, so replaceAll, refresh,
 * loadMore, addData and removeData change the caller's list in place.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokSortIndexBean;
import com.obmerel.redpoint.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterMaanbokSortLeft extends RecyclerView.Adapter<AdapterMaanbokSortLeft.ViewHolder> {
    //上下文对象
    private Context mContext;
    //适配器数据
    private List<MaanbokSortIndexBean.CateListBean> mData;
    /**
     * Taps do nothing while this is null. It is set by the constructor or by
     * setOnItemClickListener.
     */
    private OnItemClickListener clickListener;

    /**
     * Adapter position of the selected row. It starts at 0, so the first row shows as selected on
     * the first bind. Nothing here resets it when the data is replaced, so the row at the same
     * index stays highlighted after replaceAll or refresh.
     */
    private int oldPosition = 0;
    /**
     * These three fields hold the views of the row last drawn as selected. They stay null until
     * that row is bound or tapped, and a non-null view_selected is the sign that there is an
     * earlier selection to clear on the next tap.
     */
    private View view_selected;
    private TextView tv_sort_left_name;
    private LinearLayout ll_item;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    //创建构造方法
    public AdapterMaanbokSortLeft(Context context, List<MaanbokSortIndexBean.CateListBean> list,
                                  OnItemClickListener listener) {
        this.mContext = context;
        this.mData = list;
        this.clickListener = listener;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * The list is cleared before copying, so a null or empty argument leaves the adapter with no
     * rows.
     */
    public void replaceAll(ArrayList<MaanbokSortIndexBean.CateListBean> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the current size. Only the inserted range is announced, so
     * existing rows are not rebound. oldPosition is not shifted.
     */
    public void addData(int position, ArrayList<MaanbokSortIndexBean.CateListBean> list) {
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * An out-of-range position makes List.remove throw before any notify call is made.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //1.给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_maanbok_sort_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //2.给ViewHolder设置数据
        holder.tv_sort_left_name.setText(mData.get(position).getCategoryName());
        // The position is read from getAdapterPosition when the click happens, so it stays correct
        // after inserts and removals. It is NO_POSITION while the holder is being removed, and the
        // tap is then ignored.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    // Resets the previously selected row to the unselected look before the new one
                    // is marked. On a first tap, when nothing has been drawn as selected yet, this
                    // step is skipped.
                    if (view_selected!=null){
                        ll_item.setBackground(null);
                        view_selected.setVisibility(View.INVISIBLE);
                        ll_item.setBackgroundResource(R.color.maanbok_category_bg);
                        tv_sort_left_name.setTextColor(mContext.getResources().getColor(R.color.app_color_black));
                    }
                    // Stores the tapped row's views so that the next tap can clear them.
                    view_selected = holder.view_selected;
                    tv_sort_left_name = holder.tv_sort_left_name;
                    ll_item = holder.ll_item;
                    oldPosition = position;
                    holder.view_selected.setVisibility(View.VISIBLE);
                    holder.ll_item.setBackgroundResource(R.color.white);
                    holder.tv_sort_left_name.setTextColor(mContext.getResources().getColor(R.color.maanbok_blue));
                    clickListener.onItemClick(v, position,
                            mData.get(position).getCategoryId(), mData.get(position).getCategoryName());
                }
            }
        });

        // Runs on every bind, so a recycled holder always gets the correct look. Binding the
        // selected row also points the fields at its holder again. For example, after row 3 is
        // tapped and later scrolls back into view in another holder, this branch makes the fields
        // refer to that holder.
        if (position == oldPosition) {
            view_selected = holder.view_selected;
            tv_sort_left_name = holder.tv_sort_left_name;
            ll_item = holder.ll_item;
            holder.ll_item.setBackgroundResource(R.color.white);
            holder.view_selected.setVisibility(View.VISIBLE);
            holder.tv_sort_left_name.setTextColor(mContext.getResources().getColor(R.color.maanbok_blue));
        } else {
            holder.view_selected.setVisibility(View.INVISIBLE);
            holder.tv_sort_left_name.setTextColor(mContext.getResources().getColor(R.color.app_color_black));
            holder.ll_item.setBackgroundResource(R.color.maanbok_category_bg);
        }
    }

    @Override
    public int getItemCount() {
        //3.返回适配器数据的长度
        return mData.size();
    }

    /**
     * listBeans must not be null, because addAll on null throws after the list has already been
     * cleared.
     */
    public void refresh(List<MaanbokSortIndexBean.CateListBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends and then rebinds every row, not just the new range.
     */
    public void loadMore(List<MaanbokSortIndexBean.CateListBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View view_selected;
        private TextView tv_sort_left_name;
        private LinearLayout ll_item;


        public ViewHolder(View itemView) {
            super(itemView);
            view_selected = itemView.findViewById(R.id.view_selected);
            tv_sort_left_name = itemView.findViewById(R.id.tv_sort_left_name);
            ll_item = itemView.findViewById(R.id.ll_item);

        }
    }

    /**
     * s carries the category id and categoryName carries the name of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String s, String categoryName);
    }
}
