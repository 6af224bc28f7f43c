/*
 * Starts this web view activity through UiSkip with a bundle that webBundle builds from the given
 * url and title.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;

import com.obmerel.redpoint.common.utils.UiSkip;

/**
 * 商城"我的优惠券"H5页面
 */
public class AtyCouponCenterWebview extends AtyWebview {

    public static void actionStart(Context context, String url, String title, Object extra) {
        UiSkip.startAty(context, AtyCouponCenterWebview.class, webBundle(url, title));
    }
}
