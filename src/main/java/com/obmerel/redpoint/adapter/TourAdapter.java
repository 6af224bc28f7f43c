/*
 * Shows a list of merchants as cards whose image opens the merchant's detail screen when tapped.
 * The adapter keeps the very list it is given, so refresh empties and refills that same list
 * before asking RecyclerView to rebind every row. onBindViewHolder picks the card image from the
 * cover pictures, or from the head pictures when the cover list is null.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.util.CornerTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.NiceImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TourAdapter extends RecyclerView.Adapter<TourAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final TextView tvTour;
        public final NiceImageView ivTour;

        public ViewHolder(View item) {
            super(item);
            this.tvTour=item.findViewById(R.id.tv_city);
            this.ivTour=item.findViewById(R.id.iv_tour);
        }
    }

    private List<MerchantBean.DataBean> mData;// 声明 list集合用 来存 数据
    private Context mContext;
    public TourAdapter(Context context,List<MerchantBean.DataBean> list) {
        this.mContext=context;
        this.mData=list;
        LogUtils.i("TourAdapter mData= "+mData);
    }
    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        holder.ivTour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the tap happens, using the position captured when the row
                // was bound.
                AtyMerchantDetail.actionStart(mContext, mData.get(position).getId());
            }
        });
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_large);
        CornerTransform t=new CornerTransform(mContext,CornerTransform.dip2px(mContext,5));
        t.setExceptCorner(false,false,false,false);
        // Clears any load still bound to a recycled view, so a row with no pictures does not keep
        // the previous merchant's image.
        Glide.with(mContext).clear(holder.ivTour);
        // A non-null cover list wins even when it is empty: then nothing loads and the head
        // pictures are not tried. Only the first picture of either list is used.
        if (mData.get(position).getCoverImg()!=null){

            if (mData.get(position).getCoverImg().size()>0){
                Glide.with(mContext).load(mData.get(position).getCoverImg().get(0)).apply(options).transform(t).into(holder.ivTour);
            }
        }else {
            if (mData.get(position).getHeadPic()!=null&&mData.get(position).getHeadPic().size()>0) {
                Glide.with(mContext).load(mData.get(position).getHeadPic().get(0)).apply(options).transform(t).into(holder.ivTour);
            }
        }
    }



    @Override
    public int getItemCount() {
        return mData.size();
    }// 返回 数据条数



    /**
     * 更新数据
     */
    public void refresh(List<MerchantBean.DataBean> listBeans){
        // Clear and addAll act on the list passed to the constructor, so the caller's list changes
        // too.
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();

    }


}
