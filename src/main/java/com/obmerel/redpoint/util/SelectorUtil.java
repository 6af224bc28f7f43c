/*
 * Loads a normal and a pressed image with Glide and, once both loads have finished either way,
 * sets the ImageView to a state list built from whichever images arrived.
 */
package com.obmerel.redpoint.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 用两张网络图片组成按下/选中状态切换的 selector，设置给 ImageView。
 */
public class SelectorUtil {

    public static void addSeletorFromNet(Class<?> clazz, final String imgUrl, final String pressedUrl, final ImageView imageView) {
        final Drawable[] drawables = new Drawable[2];
        // A one-element array holds the completion count so both anonymous targets can update the
        // same value.
        final int[] done = {0};
        String[] urls = {imgUrl, pressedUrl};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            Glide.with(imageView).asBitmap().load(urls[i]).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    drawables[index] = new BitmapDrawable(imageView.getResources(), resource);
                    finish();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    finish();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                private void finish() {
                    // Failures count too, so the selector is still built when an image is missing,
                    // and it is built once, on the second finish.
                    if (++done[0] < 2) {
                        return;
                    }
                    StateListDrawable selector = new StateListDrawable();
                    // Pressed and selected share the second image and are added before the empty
                    // default state, which would otherwise match first.
                    if (drawables[1] != null) {
                        selector.addState(new int[]{android.R.attr.state_pressed}, drawables[1]);
                        selector.addState(new int[]{android.R.attr.state_selected}, drawables[1]);
                    }
                    // If the first image failed there is no default entry, so the view shows
                    // nothing when neither pressed nor selected.
                    if (drawables[0] != null) {
                        selector.addState(new int[]{}, drawables[0]);
                    }
                    imageView.setImageDrawable(selector);
                }
            });
        }
    }
}
