/*
 * Static logging helpers that always use the tag "redpoint"; the message-only overloads go through
 * Logs, while the throwable overload calls android.util.Log directly.
 */
package com.obmerel.redpoint.util;

import android.util.Log;

/**
 * 日志工具，使用固定tag，交给Logs输出
 */
public class LogUtils {

    private static final String TAG = "redpoint";

    public static void d(String msg) {
        Logs.d(TAG, msg);
    }

    public static void i(String msg) {
        Logs.i(TAG, msg);
    }

    public static void e(String msg) {
        Logs.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
