/*
 * Shows a full-screen, paged image viewer as a DialogFragment. onCreateView reads a list of image
 * addresses and a start index from the arguments. It feeds the list to a ViewPager2 through an
 * inline adapter that loads each page with Glide, and a page-change callback keeps the
 * "current/total" label in step. Arguments must be set before the dialog is shown, and a tap on
 * any page dismisses the whole dialog.
 */
package com.obmerel.redpoint.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.obmerel.redpoint.R;

import java.util.ArrayList;

/**
 * 全屏看图：参数 "imageData"（图片地址列表）和 "currentPostion"（初始显示第几张），
 * 左右滑动切换，顶部显示 "当前/总数"，点击图片关闭。
 */
public class PhotoDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the black full-screen theme without a
        // title applies to it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_photo, container, false);
        // The adapter and callback read this same list each time they need the size or an address.
        final ArrayList<String> imageData = getArguments().getStringArrayList("imageData");
        // The key is spelled "currentPostion"; a caller using any other spelling gets the default
        // 0, which is the first image.
        int position = getArguments().getInt("currentPostion", 0);
        ViewPager2 viewPager = view.findViewById(R.id.vp_photo);
        final TextView tvIndex = view.findViewById(R.id.tv_photo_index);
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // MATCH_PARENT in both directions is needed because ViewPager2 requires each page
                // to fill the pager.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setBackgroundColor(Color.BLACK);
                // Every page view closes the dialog on tap, whichever image it shows.
                imageView.setOnClickListener(v -> dismiss());
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide is tied to this fragment, so loads stop with its lifecycle; loading into a
                // recycled ImageView replaces that view's earlier request.
                Glide.with(PhotoDialog.this).load(imageData.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return imageData.size();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: page index 0 of 4 images reads "1/4".
                tvIndex.setText((position + 1) + "/" + imageData.size());
            }
        });
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // Set directly as well, since selecting the page that is already current, such as 0, may
        // not call onPageSelected; for example, start 2 of 5 shows "3/5".
        tvIndex.setText((position + 1) + "/" + imageData.size());
        return view;
    }
}
