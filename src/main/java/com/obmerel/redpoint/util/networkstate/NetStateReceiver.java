/*
 * On each connectivity broadcast, works out whether Wi-Fi and mobile data are connected and passes
 * one combined state code to NetStateChangeManager.onNetWorkStateChanged. Before API 21 it asks
 * for each network type directly. From API 21 on it walks every network the system reports. Both
 * paths map the two flags to the same four codes.
 */
package com.obmerel.redpoint.util.networkstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络变化广播接收者
 */
@SuppressWarnings("ALL")
public class NetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // ConnectivityManager.getAllNetworks exists only from API 21, so older devices take the
        // type-based path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getNetWorkState(context);
        } else {
            getNetWorkStateApi21(context);
        }
    }

    protected void getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the service is unavailable, the method returns without a callback, so listeners
        // keep whatever state they last received.
        if (connectivityManager == null) {
            return;
        }
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 设备可能不支持某种网络类型, 此时对应的 NetworkInfo 为 null
        boolean wifiConnected = wifi != null && wifi.isConnected();
        boolean mobileConnected = mobile != null && mobile.isConnected();
        // 4: wifi与移动网络, 3: 仅wifi, 2: 仅移动网络, 1: 无网络
        if (wifiConnected && mobileConnected) {
            NetStateChangeManager.onNetWorkStateChanged(4);
        } else if (wifiConnected && !mobileConnected) {
            NetStateChangeManager.onNetWorkStateChanged(3);
        } else if (!wifiConnected && mobileConnected) {
            NetStateChangeManager.onNetWorkStateChanged(2);
        } else {
            NetStateChangeManager.onNetWorkStateChanged(1);
        }
    }

    protected void getNetWorkStateApi21(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same early return as the older path: no service means no callback.
        if (connectivityManager == null) {
            return;
        }
        boolean isWifiConnect = false;
        boolean isMobileConnect = false;
        Network[] networks = connectivityManager.getAllNetworks();
        // The flags are only ever set to true, so a single connected network of a type is enough.
        // An empty array leaves both false and reports 1.
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // A network whose info is null is skipped. The type computed for it is never used.
            int networkType = networkInfo == null ? 0 : networkInfo.getType();
            if (networkInfo == null) {
                continue;
            }
            // Only Wi-Fi and mobile types set a flag, so a device connected only by another type,
            // such as Ethernet or VPN, still reports 1.
            if (networkType == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                isWifiConnect = true;
            } else if (networkType == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                isMobileConnect = true;
            }
        }
        // Example: with connected Wi-Fi and mobile networks both present, the outer and inner
        // branches both hold and 4 is reported.
        if (isWifiConnect) {
            if (isMobileConnect) {
                NetStateChangeManager.onNetWorkStateChanged(4);
            } else {
                NetStateChangeManager.onNetWorkStateChanged(3);
            }
        } else if (isMobileConnect) {
            NetStateChangeManager.onNetWorkStateChanged(2);
        } else {
            NetStateChangeManager.onNetWorkStateChanged(1);
        }
    }
}
