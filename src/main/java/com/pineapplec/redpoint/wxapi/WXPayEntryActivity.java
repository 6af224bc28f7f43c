/*
 * Turns the WeChat SDK's payment callback into an EventBus event. onCreate and onNewIntent pass
 * the incoming intent to the SDK, which calls onResp. Only a pay-type response is posted, and the
 * screen finishes after any response, whatever its type.
 */
package com.pineapplec.redpoint.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmerel.redpoint.entity.WXPayEntryEntity;
import com.obmerel.redpoint.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：把errCode（0成功，-1错误，-2取消...）以WXPayEntryEntity发给支付页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 发起支付前由支付页面设置
     */
    public static String wxAPPID;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static app id is read once, when the activity is created, so it has to be assigned
        // before the SDK opens this screen; onNewIntent reuses this api instance.
        api = WXAPIFactory.createWXAPI(this, wxAPPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXPayEntryActivity onResp errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted to subscribers registered at that moment; if the paying screen has already
            // unregistered, nobody receives the result.
            EventBus.getDefault().post(new WXPayEntryEntity(resp.errCode));
        }
        finish();
    }
}
