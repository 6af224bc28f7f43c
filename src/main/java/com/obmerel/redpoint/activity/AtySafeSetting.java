/*
 * Shows the saved area code and phone number and routes each row of the account-security screen to
 * its own screen through one onClick switch. The payment-password row first fetches the current
 * user from ObmerelApi, then opens AtyChangPay in set or change mode. Reads of SharedPreferences
 * default to empty strings.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;

/**
 * 账户安全：更换手机号、修改登录密码、修改支付密码、生物识别、注销账户
 */
public class AtySafeSetting extends BaseActivity implements View.OnClickListener {

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtySafeSetting.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_setting);
        TextView tvPhone = findViewById(R.id.tv_phone);
        // Missing values fall back to "", so with neither key saved the text is just the single
        // space between them.
        tvPhone.setText(SharedPreferencesUtil.getString(this, "AREA_CODE", "") + " "
                + SharedPreferencesUtil.getString(this, "USER_PHONE", ""));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_change_phone).setOnClickListener(this);
        findViewById(R.id.ll_change_login_psw).setOnClickListener(this);
        findViewById(R.id.ll_change_pay_psw).setOnClickListener(this);
        findViewById(R.id.ll_biometric).setOnClickListener(this);
        findViewById(R.id.ll_logoff).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id. A click from a view not listed here does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_phone:
                AtyPhoneSetting.actionStart(this, 0, 0);
                break;
            case R.id.ll_change_login_psw:
                // Passes the stored phone and area code. An unsaved value arrives as an empty
                // string.
                AtyChangeloginPass.actionStart(this, 0, null, SharedPreferencesUtil.getString(this, "USER_PHONE", ""),
                        SharedPreferencesUtil.getString(this, "AREA_CODE", ""), false);
                break;
            case R.id.ll_change_pay_psw:
                // 0 设置 (no payment password yet), 1 修改, read fresh from the user's info
                ObmerelApi.getUserInfoNoneForPRed(SharedPreferencesUtil.getString(this, "USER_ID", ""))
                        .subscribe(new ApiSubscriber<ResponeLogin.UserBean>() {
                            @Override
                            protected void onApiRequestSuccess(ResponeLogin.UserBean user, String msg) {
                                // Only getIsSetPayPassword() == 1 gives mode 1; any other value,
                                // for example 0 or 2, gives 0.
                                AtyChangPay.actionStart(AtySafeSetting.this, user.getIsSetPayPassword() == 1 ? 1 : 0);
                            }

                            @Override
                            protected void onApiRequestFailure(String msg) {
                                // On failure no screen opens, and the failure message is shown as
                                // a toast.
                                ToastUtils.showShortToast(msg);
                            }
                        });
                break;
            case R.id.ll_biometric:
                AtyShengwuSetting.actionStart(this);
                break;
            case R.id.ll_logoff:
                AtyLogoff.actionStart(this);
                break;
        }
    }
}
