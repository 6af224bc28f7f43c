/*
 * Opens a web page through the AtyWebview base and, whenever this activity is destroyed, posts
 * BaseEvent.MALL_PAY_SUCCESSS on the default EventBus so subscribers can refresh order payment
 * state.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;

import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单H5页面（下单/支付/退款/评价），关闭时刷新订单的支付状态
 */
public class AtyFreshPayStatusWebview extends AtyWebview {

    public static void actionStart(Context context, String url, String title, Object extra) {
        UiSkip.startAty(context, AtyFreshPayStatusWebview.class, webBundle(url, title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, however the page was closed, not only after a payment.
        EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
    }
}
