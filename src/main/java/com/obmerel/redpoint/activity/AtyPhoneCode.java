/*
 * Requests an SMS verification code for the phone number and area code stored in shared
 * preferences, then forwards the code the user types to the change-login-password screen. onCreate
 * binds the views, reads the page type and builds a 60-second timer before initView fills both
 * parameter objects and sends the first request. A successful send starts the countdown, which
 * locks the resend button and shows the remaining seconds until it finishes. The login button and
 * the confirm-code success callback both make the same handoff, then close this page.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractConfirmCode;
import com.obmerel.redpoint.contract.ContractSendMessage;
import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;
import com.obmerel.redpoint.dao.net.param.ParamPhone;
import com.obmerel.redpoint.presenter.PresenterConfirmCode;
import com.obmerel.redpoint.presenter.PresenterSendMessage;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;

/**
 * Class      : AtyPhoneCode
 * 手机验证码
 */
public class AtyPhoneCode extends BaseActivity implements ContractSendMessage.IView,
        ContractConfirmCode.IView {
    /**
     * Intent 中页面类型的键
     */
    public static final String KEY_TARGET_INTENT = "KEY_TARGET_INTENT";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.textView_phone)
    TextView textViewPhone;
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;
    @BindView(R.id.btn_obtain_verification_code)
    TextView btnObtainVerificationCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private String mPassword;
    /**
     * Created once in onCreate, restarted on every successful send and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Page type read from the launching intent; it stays 0 when the extra is absent.
     */
    private int type = 0;
    // 参数封装
    private ParamPhone paramPhone = new ParamPhone();
    /**
     * Carries phone and area code from initView, plus the typed code once login is pressed.
     */
    private ParamBindingPhone paramBindingPhone = new ParamBindingPhone();

    /**
     * Both presenters get this activity as their view so their results come back through the
     * callbacks below.
     */
    private PresenterConfirmCode presenterConfirmCode = new PresenterConfirmCode(this);
    private PresenterSendMessage presenterSendMessage = new PresenterSendMessage(this);

    // ---------------------------- life ----------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonecode);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(KEY_TARGET_INTENT, 0);
        // 60000 ms in total with a tick every 1000 ms, so the button counts down about sixty whole
        // seconds.
        time = new TimeCount(60000, 1000);
        // Must run after ButterKnife.bind, because initView reads and writes the bound views.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops later ticks from updating views of a destroyed activity.
        time.cancel();
        super.onDestroy();
    }

    private void initView() {
        mPassword = editPhoneCode.getText().toString();
        tvBack.setText(getResources().getString(R.string.yanzhengmas));
        String phone = SharedPreferencesUtil.getString(this, "USER_PHONE", "");
        String areaCode = SharedPreferencesUtil.getString(this, "AREA_CODE", "");
        // Area code and phone are joined with no separator between them.
        textViewPhone.setText(areaCode + phone);

        paramBindingPhone.setPhone(phone);
        paramBindingPhone.setAreaCode(areaCode);

        paramPhone.setPhone(phone);
        paramPhone.setAreaCode(areaCode);
        // A code is requested as soon as the page opens, without waiting for a click.
        presenterSendMessage.SendMessage(paramPhone);
    }


    // ---------------------------- 点击事件 evnent ----------------------------

    /**
     * 启动 手机验证码页面
     *
     * @param context context上下文
     * @param type    页面类型
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        // onCreate reads this value back under the same key.
        bundle.putInt(KEY_TARGET_INTENT, type);
        UiSkip.startAty(context, AtyPhoneCode.class, bundle);
    }


    @OnClick({R.id.iv_back, R.id.tv_back, R.id.btn_login, R.id.btn_obtain_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_login:
                String code = editPhoneCode.getText().toString();
                // Empty input only shows a toast; nothing is forwarded and the page stays open.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.enteryanzhengma));
                    return;
                }
                paramBindingPhone.setCode(code);
                // Passes mode 2, the code exactly as typed, the stored phone and area code, and
                // true.
                AtyChangeloginPass.actionStart(AtyPhoneCode.this, 2, code,
                        SharedPreferencesUtil.getString(AtyPhoneCode.this,
                                "USER_PHONE", ""),
                        SharedPreferencesUtil.getString(AtyPhoneCode.this,
                                "AREA_CODE", ""), true);
                // Closing this page keeps it off the back stack once the next screen is open.
                finish();
                break;
            case R.id.btn_obtain_verification_code:
                // 获取手机验证码
                String phone = SharedPreferencesUtil.getString(this, "USER_PHONE", "");
                String areaCode = SharedPreferencesUtil.getString(this, "AREA_CODE", "");
                paramPhone.setPhone(phone);
                paramPhone.setAreaCode(areaCode);
                presenterSendMessage.SendMessage(paramPhone);
                break;
            default:
        }
    }

    // ---------------------------- Presenter CallBack ----------------------------

    @Override
    public void onSendMessageSuccess(String msg) {
        ToastUtils.showShortToast(getResources().getString(R.string.fasongchenggong));
        // Each success starts a fresh 60-second count, during which onTick keeps the button
        // unclickable.
        time.start();
    }

    @Override
    public void onSendMessageFailure(String msg) {
        // The failure message is shown as received, and the countdown is not started.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onConfirmCodeSuccess(String msg) {
        ToastUtils.showShortToast(msg);
        // Same handoff as the login button, taking the code from the edit text when the callback
        // runs.
        AtyChangeloginPass.actionStart(AtyPhoneCode.this, 2, editPhoneCode.getText().toString(),
                SharedPreferencesUtil.getString(this, "USER_PHONE", ""),
                SharedPreferencesUtil.getString(this, "AREA_CODE", ""), true);
        finish();
    }

    @Override
    public void onConfirmCodeFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Inner class, so its callbacks can reach the activity's button and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnObtainVerificationCode.setClickable(false);
            // Integer division drops the milliseconds: 45300 ms left gives "45" as the format
            // argument.
            btnObtainVerificationCode.setText(getResources().getString(R.string.houchognfa, millisUntilFinished / 1000 + ""));
        }

        @Override
        public void onFinish() {
            btnObtainVerificationCode.setText(getResources().getString(R.string.chognxinhuoqu));
            // Restores the label and makes the button clickable again after the count ends.
            btnObtainVerificationCode.setClickable(true);
        }
    }

}
