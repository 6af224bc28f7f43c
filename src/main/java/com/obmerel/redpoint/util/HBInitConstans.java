/*
 * Static flag for whether app-wide setup has run. It starts false and lasts only as long as the
 * process.
 */
package com.obmerel.redpoint.util;

/**
 * 进程级的初始化标记
 */
public class HBInitConstans {

    private static boolean appInit = false;

    public static boolean isAppInit() {
        return appInit;
    }

    public static void setAppInit(boolean init) {
        appInit = init;
    }
}
