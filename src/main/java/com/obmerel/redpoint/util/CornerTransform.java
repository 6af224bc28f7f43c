/*
 * Glide transformation that center-crops the image to the requested size, then draws it through a
 * bitmap shader as a rounded rectangle on a pooled ARGB bitmap, so the corners outside the arcs
 * stay transparent. Corners flagged through setExceptCorner are painted back as plain squares with
 * sides of radius. equals, hashCode and the disk cache key all come from one string built from the
 * class name, the radius and the four flags, so Glide caches each setting separately.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先 centerCrop，再把四个角切成半径 radius（像素）的圆角；
 * setExceptCorner 中为 true 的角保持直角。
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    /**
     * The radius is used as pixels exactly as given; GlideRoundTransform converts dp before
     * calling this constructor.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 不做圆角的角（true 表示该角保持直角）
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // Set these before handing the transform to Glide. The flags are part of key(), so they
        // decide which cached result is reused.
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first gives the bitmap its final size, so the rounded rectangle covers the
        // whole output.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha must stay on so the area cut away at the corners is transparent rather than black.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the shader, the source is drawn at its own coordinates, and every shape below fills
        // its area with the matching source pixels.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (exceptLeftTop) {
            // Drawing the square with the same shader fills the cut corner with source pixels
            // again, which restores the right angle.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            // Example with width 200 and radius 20: this square spans x from 180 to 200 and y from
            // 0 to 20.
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    private String key() {
        // Example: radius 20 with no flags appends "20.0falsefalsefalsefalse" to the class name,
        // and a subclass has its own class name.
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        // Two transforms are equal only if they have the same runtime class, radius and flags,
        // because key() uses getClass().
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the same key as UTF-8 bytes, so disk-cached results are kept apart by class,
        // radius and flags.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
