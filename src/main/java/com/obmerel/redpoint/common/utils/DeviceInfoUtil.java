/*
 * Reads the platform's status_bar_height dimension in pixels, and falls back to 0 when the
 * resource id lookup returns 0.
 */
package com.obmerel.redpoint.common.utils;

import android.content.Context;

/**
 * 设备信息
 */
public class DeviceInfoUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
