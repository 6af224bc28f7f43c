/*
 * Callback contract that receives the new network state code, limited to
 * NetStateChangeManager.NetStateValue values.
 */
package com.obmerel.redpoint.util.networkstate;

public interface OnNetStateChangedListener {

    /**
     * 网络状态发生变化回调
     *
     * @param netWorkState networkstate
     */
    void onNetWorkStateChanged(@NetStateChangeManager.NetStateValue int netWorkState);
}
