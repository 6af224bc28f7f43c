/*
 * Shows second-level category groups, one row for each CategoryBean. Each row holds a vertical
 * nested RecyclerView, and each bind gives it a new AdapterMaanbokSortRightChild for that row's
 * bean. Only the first row shows the all-goods link. Tapping it opens AtyMaanbokGoodList with that
 * row's parent id, an empty second argument and the label "全部商品". mData is the caller's list and
 * is changed in place by replaceAll, refresh, loadMore, addData and removeData.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodList;
import com.obmerel.redpoint.bean.MaanbokSecondCategoryBean;
import com.obmerel.redpoint.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterMaanbokSortRight extends RecyclerView.Adapter<AdapterMaanbokSortRight.ViewHolder> {
    //上下文对象
    private Context mContext;
    //适配器数据
    private List<MaanbokSecondCategoryBean.CategoryBean> mData;
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    //创建构造方法
    public AdapterMaanbokSortRight(Context context, List<MaanbokSecondCategoryBean.CategoryBean> list) {
        this.mContext = context;
        this.mData = list;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * The list is cleared first, so a null or empty argument leaves no rows.
     */
    public void replaceAll(ArrayList<MaanbokSecondCategoryBean.CategoryBean> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the current size. Only the inserted range is announced.
     */
    public void addData(int position, ArrayList<MaanbokSecondCategoryBean.CategoryBean> list) {
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //1.给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_maanbok_sort_right, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //2.给ViewHolder设置数据
        if (position == 0) {
            holder.ll_all_goods.setVisibility(View.VISIBLE);
        } else {
            holder.ll_all_goods.setVisibility(View.GONE);
        }
        // A new layout manager and a new child adapter are set on each bind, so a recycled
        // holder's nested list shows the current row's bean and not the old one. A change duration
        // of zero makes change animations in the nested list finish at once.
        holder.rc_second_category.setLayoutManager(new LinearLayoutManager(mContext));
        if (holder.rc_second_category.getItemAnimator() != null) {
            holder.rc_second_category.getItemAnimator().setChangeDuration(0L);
        }
        holder.rc_second_category.setAdapter(new AdapterMaanbokSortRightChild(mContext, mData.get(position)));
        holder.ll_all_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is used rather than the bound one. The tap is
                // dropped while the holder has no position.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The parent id comes from the row that was tapped, which is always the first row
                // because only that row shows the link.
                AtyMaanbokGoodList.actionStart(mContext,
                        mData.get(position).getParentId(), "", "全部商品");
            }
        });
    }

    @Override
    public int getItemCount() {
        //3.返回适配器数据的长度
        return mData.size();
    }

    public void refresh(List<MaanbokSecondCategoryBean.CategoryBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends and then rebinds every row.
     */
    public void loadMore(List<MaanbokSecondCategoryBean.CategoryBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_all_goods;
        private RecyclerView rc_second_category;


        public ViewHolder(View itemView) {
            super(itemView);
            ll_all_goods = itemView.findViewById(R.id.ll_all_goods);
            rc_second_category = itemView.findViewById(R.id.rc_second_category);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String s);
    }
}
