/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 10 dp at
 * density 2.75 gives 28 px.
 */
package com.obmerel.redpoint.widget.banner;

import android.content.res.Resources;

/**
 * dp 转 px，按系统屏幕密度计算（不需要 Context）。
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
