/*
 * Shows browsed goods as images from a list of FootprintsBean. Each item's image URL is loaded
 * with Glide, or the view falls back to a placeholder when the URL is empty. Tapping an image
 * opens AtyMaanbokGoodsDetail with that item's pId and aid. The row count follows mItemList, which
 * is held by reference.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.bean.MaanbokFootprintBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 足迹
 */
public class MannbokFootprintAdapter extends RecyclerView.Adapter<MannbokFootprintAdapter.ViewHolder> {

    private Context mContext;
    private List<MaanbokFootprintBean.FootprintsBean> mItemList;
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MannbokFootprintAdapter(Context context, List<MaanbokFootprintBean.FootprintsBean> list) {
        mContext = context;
        mItemList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_footprint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // An empty URL selects the reset branch instead of a load.
        if (!ExampleUtil.isEmpty(mItemList.get(position).getImgUrl())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_occupation_nomal)//加载成功之前占位图
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//使用Glide缓存使用策略
            Glide.with(mContext)
                    .load(mItemList.get(position).getImgUrl())
                    .apply(options)
                    .into(viewHolder.iv_goods_img);
        } else {
            // Clearing cancels any pending load on this recycled view, so an image requested for
            // an earlier row cannot land after the placeholder is set.
            Glide.with(mContext).clear(viewHolder.iv_goods_img);
            viewHolder.iv_goods_img.setImageResource(R.drawable.icon_occupation_nomal);
        }

        viewHolder.iv_goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the adapter must be notified after
                // the list changes to rebind rows and keep this index in range. pId is turned into
                // a String by concatenation.
                AtyMaanbokGoodsDetail.actionStart(mContext,mItemList.get(position).getPId()+"",mItemList.get(position).getAid(),false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    /**
     * Static: shared by every instance of this adapter, but separate from the copies in the other
     * adapters.
     */
    private static long lastClickTime;

    /**
     * Returns true within 500 ms of the last accepted call without moving that time; for example,
     * calls at 0, 400 and 700 ms return false, true, false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_goods_img;

        public ViewHolder(View view) {
            super(view);
            iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
        }
    }
}
