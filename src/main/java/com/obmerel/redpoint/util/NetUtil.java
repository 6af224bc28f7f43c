/*
 * Reports connectivity as 1 for none, 3 for Wi-Fi and 2 for any other connected network type.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：1 无网络，2 移动网络，3 wifi（与NetStateChangeManager相同的编号）
 */
public class NetUtil {

    @SuppressWarnings("deprecation")
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network not yet connected all
        // count as no network.
        if (info == null || !info.isConnected()) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 3 : 2;
    }
}
