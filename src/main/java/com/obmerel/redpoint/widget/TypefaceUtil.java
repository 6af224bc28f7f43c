/*
 * Loads the bundled heavy Gothic font from assets on the first request, and every later call
 * returns the same cached Typeface.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 自定义字体（assets/fonts/GenJyuuGothic-P-Heavy.ttf），加载一次后缓存。
 */
public class TypefaceUtil {

    private static Typeface sTypeface;

    public static Typeface getTypeFace(Context context) {
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/GenJyuuGothic-P-Heavy.ttf");
        }
        return sTypeface;
    }
}
