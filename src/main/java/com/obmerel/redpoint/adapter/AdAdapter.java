/*
 * Shows banner images in a RecyclerView, one ImageView per item, and passes each BannersBean image
 * URL to Glide as given, without expanding it. The adapter holds the caller's list by reference,
 * so refresh rewrites that same list in place before every row is redrawn.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.HomeBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Not copied: changes made here by refresh and changes the caller makes to its list act on the
     * same object.
     */
    private List<HomeBean.BannersBean> mData;

    public AdAdapter(Context context, List<HomeBean.BannersBean> data) {
        mContext = context;
        mData = data;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ad, viewGroup, false);
        return new ViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Glide.with(mContext)
                .load(mData.get(position).getImageUrl())
                .into(viewHolder.ivAd);
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivAd;

        public ViewHolder(View view) {
            super(view);
            ivAd = (ImageView) view.findViewById(R.id.iv_ad);

        }
    }

    /**
     * Clear runs before addAll, so a null listBeans throws after the old items are gone and before
     * notifyDataSetChanged, which would otherwise rebind every row.
     */
    public void refresh(List<HomeBean.BannersBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }
}
