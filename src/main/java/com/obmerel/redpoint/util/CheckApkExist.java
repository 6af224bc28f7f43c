/*
 * Each method passes one fixed package name to Utils.isAppInstall and returns its answer.
 * checkRedpointExist checks the name com.obmerel.redpoint.
 */
package com.obmerel.redpoint.util;

import android.content.Context;

/**
 * 检查第三方应用是否安装
 */
public class CheckApkExist {

    public static boolean checkWechatExist(Context context) {
        return Utils.isAppInstall(context, "com.tencent.mm");
    }

    public static boolean checkQQExist(Context context) {
        return Utils.isAppInstall(context, "com.tencent.mobileqq");
    }

    public static boolean checkRedpointExist(Context context) {
        return Utils.isAppInstall(context, "com.obmerel.redpoint");
    }
}
