/*
 * Posts runnables to one main-looper Handler; a post made from the main thread still runs later,
 * not inline.
 */
package com.obmerel.redpoint.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行
 */
public class HandlerUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
