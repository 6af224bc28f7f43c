/*
 * Converts dp to pixels with the system display density before passing the radius on; for example,
 * 8 dp at density 3 becomes 24 px.
 */
package com.obmerel.redpoint.util;

import android.content.res.Resources;

/**
 * Glide 圆角变换：centerCrop 后四角切成 dp 大小的圆角。
 */
public class GlideRoundTransform extends CornerTransform {

    public GlideRoundTransform(int dp) {
        super(null, Resources.getSystem().getDisplayMetrics().density * dp);
    }
}
