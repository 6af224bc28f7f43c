/*
 * Lists hot categories, each with an optional image and a name; tapping a row opens
 * AtyMaanbokGoodList with that category's id and name. replaceAll, addData, removeData, refresh
 * and loadMore all edit the caller's list in place, and each follows its edit with a RecyclerView
 * notify call. The click handler reads the row's adapter position at tap time, so the range
 * changes from addData and removeData do not send it to the wrong category.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodList;
import com.obmerel.redpoint.bean.HotCategoryBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterHomeCategories extends RecyclerView.Adapter<AdapterHomeCategories.ViewHolder> {
    private Context mContext;
    private List<HotCategoryBean.CateListBean> mData;

    public AdapterHomeCategories(Context context, List<HotCategoryBean.CateListBean> data) {
        mContext = context;
        mData = data;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * A null or empty tours clears the list and shows no rows instead of throwing.
     */
    public void replaceAll(ArrayList<HotCategoryBean.CateListBean> tours) {
        mData.clear();
        if (tours != null && tours.size() > 0) {
            mData.addAll(tours);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be from 0 to the current size, and tours must be non-null. For example, with 4
     * items, addData(4, twoItems) appends and signals inserts at 4 and 5.
     */
    public void addData(int position, ArrayList<HotCategoryBean.CateListBean> tours) {
        mData.addAll(position, tours);
        notifyItemRangeInserted(position, tours.size());
    }

    /**
     * Throws for an index outside the list; only that one row is announced as removed.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_home_categories, viewGroup, false);
        return new ViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The placeholder shows until the image arrives. DiskCacheStrategy.ALL keeps both the
        // fetched data and the decoded result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // An empty URL hides the image view, and this branch makes it visible again when a
        // recycled row gets a URL.
        if (!ExampleUtil.isEmpty(mData.get(position).getImgUrl())) {
            viewHolder.iv_catetory_img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mData.get(position).getImgUrl())
                    .apply(options)
                    .into(viewHolder.iv_catetory_img);
        } else {
            viewHolder.iv_catetory_img.setVisibility(View.GONE);
        }

        viewHolder.tv_catetory_name.setText(mData.get(position).getCategoryName());

        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION occurs when the row has been removed or its change is not yet laid
                // out; such a tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                AtyMaanbokGoodList.actionStart(mContext, mData.get(position).getCategoryId(), "", mData.get(position).getCategoryName());
            }
        });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_catetory_name;
        private ImageView iv_catetory_img;
        private LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            tv_catetory_name = (TextView) view.findViewById(R.id.tv_catetory_name);
            iv_catetory_img = (ImageView) view.findViewById(R.id.iv_catetory_img);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    //下拉刷新
    public void refresh(List<HotCategoryBean.CateListBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadMore(List<HotCategoryBean.CateListBean> listBeans) {
        // Appends without a range notify, so every row rebinds; listBeans must be non-null.
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * The id is the current position, so it moves whenever rows are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
