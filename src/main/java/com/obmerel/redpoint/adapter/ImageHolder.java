/*
 * Banner view holder whose view is itself the ImageView; the constructor casts it, so any other
 * view type throws ClassCastException.
 */
package com.obmerel.redpoint.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
