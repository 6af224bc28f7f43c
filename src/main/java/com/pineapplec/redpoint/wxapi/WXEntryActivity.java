/*
 * Receives WeChat SDK callbacks. Both onCreate and onNewIntent hand the delivered intent to the
 * SDK, which calls back onReq or onResp. A successful authorization response starts the login
 * screen with the open id and the auth code as extras. Every response, whatever its result, then
 * closes this screen, while requests are ignored.
 */
package com.pineapplec.redpoint.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.constants.Constants;
import com.obmerel.redpoint.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：登录授权结果交给登录页（LoginAndRegisterActivity.onNewIntent），分享结果只记录；然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery rather than the one that
        // first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXEntryActivity onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        // Only an auth response with ERR_OK goes on to the login screen; a cancelled or denied
        // login, or any other response type, is only logged.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // CLEAR_TOP together with SINGLE_TOP finishes the screens above an existing login
            // screen and reuses it rather than creating a second one. The auth response's code
            // travels under the extra key accessToken.
            startActivity(new Intent(this, LoginAndRegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("openId", resp.openId).putExtra("accessToken", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
