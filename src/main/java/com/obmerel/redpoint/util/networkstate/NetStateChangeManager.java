/*
 * Keeps one process-wide connectivity receiver and a shared list of listeners, and forwards each
 * network state value to the listeners registered at that moment. create registers the receiver,
 * destroy unregisters it, and onNetWorkStateChanged fans the state out. The receiver and the list
 * are static, so every caller works on the same pair.
 */
package com.obmerel.redpoint.util.networkstate;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化管理：注册NetStateReceiver，把状态分发给监听者
 */
public class NetStateChangeManager {

    /**
     * 4: wifi与移动网络, 3: 仅wifi, 2: 仅移动网络, 1: 无网络
     */
    @IntDef({1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetStateValue {
    }

    private static NetStateReceiver receiver;

    private static final List<OnNetStateChangedListener> listeners = new ArrayList<>();

    public static void create(Context context) {
        // The null check makes repeated create calls no-ops, so the receiver is registered at most
        // once until destroy clears it.
        if (receiver == null) {
            receiver = new NetStateReceiver();
            // Registering on the application context ties the receiver to the process rather than
            // to the calling Activity.
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void destroy(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static void addListener(OnNetStateChangedListener listener) {
        // The contains check keeps out duplicates, so one listener gets each state once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(OnNetStateChangedListener listener) {
        listeners.remove(listener);
    }

    public static void onNetWorkStateChanged(@NetStateValue int netWorkState) {
        // Iterating over a copy lets a listener add or remove listeners inside its own callback
        // without a ConcurrentModificationException.
        for (OnNetStateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onNetWorkStateChanged(netWorkState);
        }
    }
}
