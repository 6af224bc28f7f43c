/*
 * Backs a banner with local drawable ids: each page is an ImageView made in code that fills the
 * page, crops to fill, and shows the resource given for that position.
 */
package com.obmerel.redpoint.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner 适配器：每页显示一张本地图片资源。
 */
public class ImageAdapter extends BannerAdapter<Integer, ImageHolder> {

    public ImageAdapter(List<Integer> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Integer data, int position, int size) {
        // data is a drawable resource id, not a URL.
        holder.imageView.setImageResource(data);
    }
}
