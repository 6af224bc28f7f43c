/*
 * Saves a bitmap into the device's image collection through MediaStore and returns the new image's
 * Uri string.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 保存图片到相册。
 */
public class CommonUtil {

    /**
     * 把 bitmap 插入系统相册
     *
     * @return 相册中图片的 Uri 字符串，失败为 null
     */
    public static String saveBitmap2file(Bitmap bitmap, Context context) {
        // The title is a fixed prefix plus the current milliseconds, so calls a millisecond apart
        // get different titles; the description is null.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "redpoint_" + System.currentTimeMillis(), null);
    }
}
