/*
 * Shows mall goods as cards with a cover picture and a member price, and opens the goods detail
 * for the tapped card. Before Glide loads a cover path, a relative path gets a base host in front
 * and http is changed to https. The price label is singular or plural depending on whether the
 * price is above 1. The backing list is changed in place by replaceAll, addData, removeData,
 * refresh and loadMore, each followed by its own RecyclerView notification.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AdapterPRedMixedGood extends RecyclerView.Adapter<AdapterPRedMixedGood.ViewHolder> {
    private Context mContext;
    private List<MallHomeBean> mData;

    public AdapterPRedMixedGood(Context context, List<MallHomeBean> mData) {
        this.mContext = context;
        this.mData = mData;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * A null or empty list leaves the adapter empty, and the whole set is rebound.
     */
    public void replaceAll(ArrayList<MallHomeBean> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size; inserting 4 items at 2 notifies a range
     * starting at 2 with a count of 4.
     */
    public void addData(int position, ArrayList<MallHomeBean> list) {
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Only the removed row is reported, so rows after it shift without being rebound.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mall_predmixedgood, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The placeholder shows while loading, and DiskCacheStrategy.ALL keeps both the downloaded
        // and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        String imgUrl = mData.get(position).getCoverPic();
        // A path without an http prefix gets the base host in front, so "a.png" becomes the host
        // URL followed by "a.png".
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic())) {
            if (!mData.get(position).getCoverPic().startsWith("http")) {
                imgUrl = "https://images.example/" + mData.get(position).getCoverPic();
            }
        }
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }
        LogUtils.e("imgUrl=" + imgUrl);
        // Both callbacks return false, so Glide still handles the result itself, showing the image
        // or its placeholder as usual.
        Glide.with(mContext).load(imgUrl).apply(options).addListener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                LogUtils.e("加载失败");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                LogUtils.e("加载成功");
                return false;
            }
        }).into(viewHolder.goodsImg);
        LogUtils.e("imgUrl=" + imgUrl);

        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                //set the intent
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mData.size() > position) {
                    if (mData.get(position) != null) {
                        AtyGoodsDetail.actionStart(mContext,null,mData.get(position).getId() + "",true);
                    }
                }
            }
        });

        LogUtils.e("viewHolder.originalPrice="+mData.get(position).getOriginPrice());
        // The member price string is parsed as a BigDecimal, so it must be numeric. 1.5 gives
        // "PReds", while exactly 1 or 0.5 gives "PRed".
        if(new BigDecimal(mData.get(position).getMemberPrice()).compareTo(new BigDecimal("1")) > 0){
            viewHolder.tv_price.setText(mData.get(position).getMemberPrice() +" PReds");
        }else {
            viewHolder.tv_price.setText(mData.get(position).getMemberPrice() +" PRed");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Unlike replaceAll, this has no null check and passes the list straight to addAll.
     */
    public void refresh(List<MallHomeBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * New items are appended but every row is rebound, not just the added range.
     */
    public void loadMore(List<MallHomeBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg;
        private TextView tv_price;
        private androidx.cardview.widget.CardView item_ll;

        public ViewHolder(View view) {
            super(view);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            item_ll = (androidx.cardview.widget.CardView) view.findViewById(R.id.item_ll);
        }
    }
}
