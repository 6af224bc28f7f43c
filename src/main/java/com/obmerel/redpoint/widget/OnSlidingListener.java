package com.obmerel.redpoint.widget;

/**
 * Callbacks for the stages of opening and closing a sliding view.
 */
public interface OnSlidingListener {

    //打开的动作结束后回调
    void open();

    //关闭的动作结束后回调
    void close();

    //完全打开后回调
    void opened();

    //完全关闭后回调
    void closed();

}
