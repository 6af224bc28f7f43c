/*
 * Binds a list of discover title items into a RecyclerView, with each row showing an icon and a
 * name whose look depends on the item's selected flag. Image values that are not full URLs get a
 * fixed base URL in front. Selected rows use the clicked image and white text, and other rows use
 * the normal image and black text. A tap on a row is passed to the base adapter's onClick.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.DiscoverTitleBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class DiscoverTitleSortAdapter extends BaseRecyclerViewAdapter<DiscoverTitleBean, DiscoverTitleSortAdapter.DataViewHolder> {

    private Context context;

    public DiscoverTitleSortAdapter(Context context, List<DiscoverTitleBean> dataList) {
        // Hands the row layout resource to the base adapter; createVH wraps each row view in a
        // DataViewHolder.
        super(context, dataList, R.layout.item_discover_title_type);
        this.context = context;
    }

    @Override
    protected DataViewHolder createVH(View itemView) {
        return new DataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // Both stay empty when the item has no URL for that state.
        String img1 = "";
        String img2 = "";
        if (!ExampleUtil.isEmpty(getItemByPosition(position).getImgUrl())) {
            img1 = getItemByPosition(position).getImgUrl();
            // Any value that does not start with "http" after trimming counts as a relative path
            // and gets the base URL in front, so "a/b.png" becomes the base followed by "a/b.png";
            // the untrimmed original is appended.
            if (!img1.trim().startsWith("http")) {
                img1 = "https://oss.example/" + getItemByPosition(position).getImgUrl();
            }
        }
        if (!ExampleUtil.isEmpty(getItemByPosition(position).getClicked_imgUrl())) {
            img2 = getItemByPosition(position).getClicked_imgUrl();
            if (!img2.trim().startsWith("http")) {
                img2 = "https://oss.example/" + getItemByPosition(position).getClicked_imgUrl();
            }
        }
        // Both branches set the container state, the image and the text colour, because a reused
        // holder still carries the last row's look.
        if (getItemByPosition(position).isSelected()) {
            holder.contentRl.setSelected(true);
            Glide.with(context).load(img2).into(holder.titleImg);
            holder.titleTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            Glide.with(context).load(img1).into(holder.titleImg);
            holder.contentRl.setSelected(false);
            holder.titleTv.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.titleTv.setText(getItemByPosition(position).getName());
        // The listener is attached again on every bind and calls the enclosing base class's
        // onClick through the qualified super call.
        holder.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverTitleSortAdapter.super.onClick(v);
            }
        });

        LogUtils.e("position=" + position);
    }

    /**
     * The three child views are found once for each inflated row.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView titleImg;
        TextView titleTv;
        RelativeLayout contentRl;

        public DataViewHolder(View itemView) {
            super(itemView);
            titleImg = (ImageView) itemView.findViewById(R.id.title_img);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            contentRl = (RelativeLayout) itemView.findViewById(R.id.content_rl);
        }
    }

}
