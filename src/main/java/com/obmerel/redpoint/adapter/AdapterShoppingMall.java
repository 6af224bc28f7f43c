/*
 * Shows the mall home page's platform goods as cards in a RecyclerView, one card per MallHomeBean.
 * onBindViewHolder builds a full https cover URL and loads it with Glide. It derives the number in
 * tvMop from the item's percent, fills in prices, name and sold count, and makes the card open
 * AtyGoodsDetail for that item's id. mData, the list handed to the constructor, holds the rows.
 * replaceAll, addData, removeData, refresh and loadMore change that list and then notify the
 * RecyclerView so the rows redraw.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * tab购 商城首页-平台商品的适配器
 */
public class AdapterShoppingMall extends RecyclerView.Adapter<AdapterShoppingMall.ViewHolder> {

    /**
     * Kept by reference, so every change the adapter makes also changes the caller's list.
     */
    private List<MallHomeBean> mData;
    private Context mContext;

    public AdapterShoppingMall(Context context, List<MallHomeBean> data) {
        mContext = context;
        mData = data;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * Clears first, so a null or empty list leaves the adapter with no rows.
     */
    public void replaceAll(ArrayList<MallHomeBean> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size. Only the inserted range is notified, so
     * the existing rows are not rebound.
     */
    public void addData(int position, ArrayList<MallHomeBean> list) {
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * position must be an existing index, from 0 to size minus 1.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Finds each child view once when a row is inflated, so binding a recycled row needs no
     * further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg;
        private ImageView sold_out_iv;
        private TextView goodsName;
        private TextView tvMop;
        private TextView selled_tv;
        private LinearLayout seller_ll;
        private TextView originalPrice;
        private TextView currentPrice;

        private CardView item_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goods_img);
            sold_out_iv = itemView.findViewById(R.id.sold_out_iv);

            goodsName = itemView.findViewById(R.id.goods_name);

            tvMop = itemView.findViewById(R.id.tv_mop);
            selled_tv = itemView.findViewById(R.id.selled_tv);
            seller_ll =  itemView.findViewById(R.id.seller_ll);
            currentPrice = itemView.findViewById(R.id.current_price);
            originalPrice = itemView.findViewById(R.id.original_price);
            item_ll = itemView.findViewById(R.id.item_ll);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The placeholder stays in goodsImg until the load ends. DiskCacheStrategy.ALL caches both
        // the fetched and the transformed image on disk.
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        String coverPic = mData.get(position).getCoverPic();
        // 相对路径补全为完整地址
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && !mData.get(position).getCoverPic().startsWith("http")){
            coverPic = "https://cdn.example/" + mData.get(position).getCoverPic();
        }
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && coverPic.startsWith("http")){
            coverPic = coverPic.replace("http://", "https://");
        }
        LogUtils.e("imgUrl="+coverPic);
        Glide.with(mContext)
                .load(coverPic)
                .apply(options)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.e("加载失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.e("加载成功");
                        return false;
                    }
                }).into(viewHolder.goodsImg);
        LogUtils.e("imgUrl="+coverPic);
        // percent is parsed as a decimal and the shown value is the reciprocal rounded up. For
        // example, "0.25" gives 4 and "0.3" gives 3.33…, which is shown as 4.
        double ceil = Math.ceil(1 / Double.parseDouble(mData.get(position).getPercent()));
        viewHolder.tvMop.setText("" + (int) ceil);
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                // The row's position is read when it is tapped. This check stops a click on a row
                // that is being removed from reading past the end.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mData.size()>position && mData.get(position)!=null){
                    AtyGoodsDetail.actionStart(mContext, null,
                            mData.get(position).getId()+"",false);
                }
            }
        });
        LogUtils.e("viewHolder.originalPrice="+mData.get(position).getOriginPrice());
        // setFlags replaces all paint flags rather than adding to them, so binding the same
        // recycled view again does not stack them. The original price is drawn struck through.
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.originalPrice.setText("$"+mData.get(position).getOriginPrice());
        viewHolder.currentPrice.setText(mData.get(position).getMemberPrice());
        viewHolder.goodsName.setText(mData.get(position).getName());
        //已售数量
        if (mData.get(position).getQuantitySold() != 0) {
            viewHolder.seller_ll.setVisibility(View.VISIBLE);
            viewHolder.selled_tv.setText("" +mData.get(position).getQuantitySold());
        } else {
            viewHolder.seller_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Same as replaceAll, except listBeans must not be null.
     */
    public void refresh(List<MallHomeBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end but notifies the whole data set, so every visible row is rebound.
     */
    public void loadMore(List<MallHomeBean> listBeans) {
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

}
