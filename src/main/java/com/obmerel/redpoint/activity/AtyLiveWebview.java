/*
 * Opens a web page through the AtyWebview base and posts BaseEvent.FRESH_LIVE on the default
 * EventBus whenever this activity is destroyed, so subscribers can refresh live-room state.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;

import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间H5页面，关闭时通知刷新直播状态
 */
public class AtyLiveWebview extends AtyWebview {

    public static void actionStart(Context context, String url, String title, Object extra) {
        UiSkip.startAty(context, AtyLiveWebview.class, webBundle(url, title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fires on every destroy, however the page was closed.
        EventBus.getDefault().post(BaseEvent.FRESH_LIVE);
    }
}
