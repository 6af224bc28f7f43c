/*
 * Queries PackageManager for this app's version name and for whether another package is installed.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class Utils {

    /**
     * 当前版本名（versionName）
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            // Presence is decided only by whether getPackageInfo throws NameNotFoundException; the
            // returned info is ignored.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
