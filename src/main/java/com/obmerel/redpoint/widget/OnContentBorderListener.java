package com.obmerel.redpoint.widget;

/**
 * 滑动到边界回调
 */
public interface OnContentBorderListener {

    /**
     * 滑动到顶部
     */
    void onContentReachTop();


    /**
     * 滑动到底部
     */
    void onContentReachBottom();


}
