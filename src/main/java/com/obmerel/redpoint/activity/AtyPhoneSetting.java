/*
 * Screen that drives a phone-number plus SMS-code flow in one of four modes chosen by the
 * launching intent: changing a phone number, logging in by code, verifying before a password
 * change, or binding a phone. The user picks an area code from a drop-down, requests a code
 * through PresenterSendMessage, and then submits; submission goes to PresenterLogin,
 * PresenterBindingPhone or the password screen, depending on `type`. The presenters report back
 * through the ContractSendMessage, ContractLogin and ContractBinndingPhone view callbacks
 * implemented here. On a successful login or bind, the returned session is written to
 * SharedPreferences and the app moves to another screen. The request objects are fields, so values
 * set while requesting a code stay in them until the submit overwrites them.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractBinndingPhone;
import com.obmerel.redpoint.contract.ContractLogin;
import com.obmerel.redpoint.contract.ContractSendMessage;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;
import com.obmerel.redpoint.dao.net.param.ParamLogin;
import com.obmerel.redpoint.dao.net.param.ParamPhone;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.presenter.PresenterBindingPhone;
import com.obmerel.redpoint.presenter.PresenterLogin;
import com.obmerel.redpoint.presenter.PresenterSendMessage;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.ActivityManager;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe :手机登入
 */
public class AtyPhoneSetting extends BaseActivity implements ContractSendMessage.IView, ContractBinndingPhone.IView, ContractLogin.IView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;
    @BindView(R.id.btn_obtain_verification_code)
    TextView btnObtainVerificationCode;
    @BindView(R.id.agree_hint)
    TextView agreeHint;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.lin_bing)
    LinearLayout linBing;
    @BindView(R.id.lin_bing2)
    LinearLayout linBing2;
    /**
     * Intent extra key that carries the screen mode; `actionStart` writes it and `initView` reads
     * it back, defaulting to 0.
     */
    public static String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";
    private PopupWindow popupWindow;
    /**
     * Request for sending the SMS code; it is filled only by the obtain-code click, just before
     * the send call.
     */
    private ParamPhone paramPhone = new ParamPhone();
    /**
     * Bind request shared by both clicks; the user id is set once in `initView`, and the phone,
     * code and area code are overwritten from the fields on each submit.
     */
    private ParamBindingPhone paramBindingPhone = new ParamBindingPhone();
    private PresenterSendMessage presenterSendMessage = new PresenterSendMessage(this);
    private PresenterBindingPhone presenterBindingPhone = new PresenterBindingPhone(this);
    private ParamLogin paramLogin = new ParamLogin();
    private PresenterLogin presenterLogin = new PresenterLogin(this);
    int type = 0; // 0更换手机号，1验证码登录，2修改登录密码，3绑定手机号
    /**
     * Countdown that locks the obtain-code button between sends; it is created in `onCreate` and
     * started only after a send succeeds.
     */
    private TimeCount time;
    private String phoneNum;
    /**
     * Extra passed through unchanged from the launcher; it is used only in mode 3, as the bind
     * request's login type.
     */
    private int loginType;
    /**
     * Web pages for the user agreement and privacy policy; `initView` chooses them by the selected
     * language before any link can be tapped.
     */
    private String urlagreement="";
    private String url2privacy="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonesetting);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // The countdown runs 60000 ms with a tick every 1000 ms, which gives about sixty
        // per-second label updates before `onFinish` re-enables the button.
        time = new TimeCount(60000, 1000);
        // `initView` reads the intent extras, so the mode is known before any click handler can
        // use `type`.
        initView();
        // Caps input at 8 characters at start; choosing an area code later replaces this filter
        // with that code's own maximum.
        editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }

    /**
     * Sets the title, the button text and the agreement links from the mode and the stored
     * language, and loads the user id for binding.
     */
    private void initView() {
        this.type = getIntent().getIntExtra(KEY_LOGIN_TYPE, 0);
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 0);
        // Each mode sets its own title; modes 1 to 3 also relabel the submit button, and mode 3
        // changes the agreement hint as well.
        if (type == 0) {
            tvBack.setText(getResources().getString(R.string.genghuanshoujihao));
        } else if (type == 1) {
            tvBack.setText(getResources().getString(R.string.yanzhengmadenglu));
            btnLogin.setText(getResources().getString(R.string.denglu));
        } else if (type == 2) {
            tvBack.setText(getResources().getString(R.string.yanzhengmas));
            btnLogin.setText(getResources().getString(R.string.xiayibu));
        } else if (type == 3) {
            tvBack.setText(getResources().getString(R.string.bangdingshoujihaoma));
            btnLogin.setText(getResources().getString(R.string.querenbangding));
            agreeHint.setText(getResources().getString(R.string.bangdingjitongyi));
            // The language block below also sets `linBing`, after this line, so in mode 3 with a
            // language other than 1 or 2 it ends up hidden after all.
            linBing.setVisibility(View.VISIBLE);
        }
        // The bind request needs the id of the account already stored on the device; when none is
        // stored, the default passed here is used.
        paramBindingPhone.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", ""));
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
        // Languages 1 and 2 show `linBing` and load the `_zh_cn` pages or the pages with no
        // suffix; any other value shows `linBing2` with the `_en` pages.
        if (selectLanguage == 1) {
            linBing.setVisibility(View.VISIBLE);
            linBing2.setVisibility(View.GONE);
            urlagreement=ApiConstants.getWebUrl()  + "apphtml/agreement_zh_cn.html";
            url2privacy=ApiConstants.getWebUrl()  + "apphtml/privacy_zh_cn.html";
        } else if (selectLanguage == 2) {
            linBing.setVisibility(View.VISIBLE);
            linBing2.setVisibility(View.GONE);
            urlagreement= ApiConstants.getWebUrl() + "apphtml/agreement.html";
            url2privacy= ApiConstants.getWebUrl() + "apphtml/privacy.html";
        } else {
            linBing.setVisibility(View.GONE);
            linBing2.setVisibility(View.VISIBLE);
            url2privacy=ApiConstants.getWebUrl()  + "apphtml/privacy_en.html";
            urlagreement=ApiConstants.getWebUrl()  + "apphtml/agreement_en.html";
        }
    }

    /**
     * Entry point for other screens: it packs `type` under KEY_LOGIN_TYPE and `loginType` under
     * "LOGIN_TYPE", which are the keys `initView` reads.
     */
    public static void actionStart(Context context, int type, int loginType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LOGIN_TYPE, type);
        bundle.putInt("LOGIN_TYPE", loginType);
        UiSkip.startAty(context, AtyPhoneSetting.class, bundle);
    }

    @Override
    public void onSendMessageSuccess(String msg) {
        time.start();// 开始计时
        ToastUtils.showShortToast(getResources().getString(R.string.yifasongyanz));
    }

    @Override
    public void onSendMessageFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.iv_back, R.id.btn_obtain_verification_code, R.id.btn_login, R.id.tv_phone_type,
            R.id.tv_privacy_policy,R.id.tv_privacy_policy2 ,R.id.tv_back,R.id.tv_user_protocol,R.id.tv_user_protocol2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The text back control only closes the screen, in every mode; it has none of the mode
            // 3 logout that the icon does.
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_back:
                // In mode 3, backing out clears the stored user id, logs out, and opens the login
                // screen as the root of a new task, so the user cannot return to a half-bound
                // account.
                if (type == 3) {
                    SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_ID", "");
                    UserManager.getInstance().logout();
                    startActivity(new Intent(AtyPhoneSetting.this, LoginAndRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_obtain_verification_code:
                // An empty trimmed number stops here with a toast; otherwise the number and area
                // code are copied into both request objects before the length check runs.
                String phone = editPhone.getText().toString().trim();
                String phoneType = tvPhoneType.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    paramPhone.setPhone(phone);
                    paramPhone.setAreaCode(phoneType);
                    paramBindingPhone.setPhone(phone);
                } else {
                    ToastUtils.showShortToast(getResources().getString(R.string.enterphone));
                    return;
                }

                // Digit count checked per area code: +86 needs exactly 11, +853 and +852 exactly
                // 8, and +886 from 10 to 11. For example, "+886" with 9 digits shows the error
                // toast and returns, while any other code text skips the check.
                if (tvPhoneType.getText().toString().equals("+86")) {
                    if (editPhone.getText().toString().trim().length() != 11) {
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }
                } else if (tvPhoneType.getText().toString().equals("+853")) {
                    if (editPhone.getText().toString().trim().length() != 8) {
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }
                } else if (tvPhoneType.getText().toString().equals("+852")) {
                    if (editPhone.getText().toString().trim().length() != 8) {
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }
                } else if (tvPhoneType.getText().toString().equals("+886")) {
                    if (editPhone.getText().toString().trim().length() < 10 || editPhone.getText().toString().trim().length() > 11) {
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }
                }

                // Modes 1 and 3 call `SendPRedMessage` and the other modes call `SendMessage`;
                // both take the same `paramPhone`.
                if (type == 1 || type == 3) {
                    presenterSendMessage.SendPRedMessage(paramPhone);
                } else {
                    presenterSendMessage.SendMessage(paramPhone);
                }
                break;
            case R.id.btn_login:
                // The number is read from the field again at submit, so a number edited after the
                // code was sent is the one that gets submitted.
                String etPhones = editPhone.getText().toString().trim();
                String verificationCode = editPhoneCode.getText().toString().trim();
                String phoneType2 = tvPhoneType.getText().toString();
                LogUtils.e("etPhones=" + etPhones);

                // An empty code stops every mode; otherwise the bind request takes the current
                // code, phone and area code before the mode branch runs.
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.enteryanzhengma));
                    return;
                } else {
                    paramBindingPhone.setCode(verificationCode);
                    paramBindingPhone.setPhone(etPhones);
                    paramBindingPhone.setAreaCode(phoneType2);
                }

                // Mode 0 has no submit action here, so in that mode the button only runs the code
                // check above.
                if (type == 0) {

                } else if (type == 1) {
                    // Code login sends the account with an empty password and the SMS code, and
                    // the result comes back in `onLoginSuccessed` or `onLoginFailed`.
                    paramLogin.setAccount(etPhones);
                    paramLogin.setPassword("");
                    paramLogin.setCode(verificationCode);
                    paramBindingPhone.setPhone(etPhones);
                    paramLogin.setAreaCode(phoneType2);
                    presenterLogin.doLogin(paramLogin);
                } else if (type == 2) {
                    paramBindingPhone.setCode(verificationCode);
                    // The cached user profile is updated only if one is loaded; the code, phone
                    // and area code then go to the password screen, and this screen closes.
                    if (UserManager.getInstance().getUserInfo() != null) {
                        UserManager.getInstance().getUserInfo().setPhone(editPhone.getText().toString().trim());
                    }
                    phoneNum = etPhones;
                    AtyChangeloginPass.actionStart(this, 1, verificationCode, etPhones, phoneType2, true);
                    finish();
                } else if (type == 3) {
                    paramBindingPhone.setCode(verificationCode);
                    // Binding adds the login type passed in at launch, and the result comes back
                    // in `onBinndingPhoneSuccess` or `onBinndingPhoneFailure`.
                    paramBindingPhone.setLoginType(loginType);
                    presenterBindingPhone.doSubmitBinndingPhone(paramBindingPhone);
                }
                break;
            case R.id.tv_phone_type:
                showPopWindow();
                break;
            case R.id.tv_privacy_policy:
                // Both privacy ids open the same URL, and both agreement ids open the same URL, so
                // the link works in whichever layout block the language left visible.
                AtyWebview.actionStart(this, url2privacy, "", null);
                break;
            case R.id.tv_user_protocol:
                AtyWebview.actionStart(this, urlagreement, "", null);
                break;
            case R.id.tv_privacy_policy2:
                AtyWebview.actionStart(this, url2privacy, "", null);
                break;
            case R.id.tv_user_protocol2:
                AtyWebview.actionStart(this, urlagreement, "", null);
                break;
        }
    }

    /**
     * 弹出区号选择框
     */
    private void showPopWindow() {
        // Builds a new drop-down under the area code label each time it is called; any exception
        // while inflating or showing it is only printed, and the screen stays as it was.
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View popupWindow_view = layoutInflater.inflate(R.layout.layout_pop_item, null,
                    false);
            LinearLayout rl01 = popupWindow_view.findViewById(R.id.rl_01);
            LinearLayout rl02 = popupWindow_view.findViewById(R.id.rl_02);
            LinearLayout rl03 = popupWindow_view.findViewById(R.id.rl_03);
            LinearLayout rl04 = popupWindow_view.findViewById(R.id.rl_04);

            popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Focusable and outside-touchable together let a tap outside, or the back key, close
            // the pop-up; the background set below is required for that.
            popupWindow.setOutsideTouchable(true);
            //要为popWindow设置一个背景才有效
            ColorDrawable cd = new ColorDrawable(0x00ffffff);
            popupWindow.setBackgroundDrawable(cd);

            int[] locations = new int[2];
            tvPhoneType.getLocationOnScreen(locations);// 获取在整个屏幕内的绝对坐标

            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            popupWindow.showAsDropDown(tvPhoneType);
            // Clearing the field on dismiss drops the reference to a closed window; each row's
            // handler calls dismiss on the window that is still open.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
            rl01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row sets the label text that the length check compares against, and
                    // gives the field a maximum that matches the check's upper bound: 11 for +86,
                    // 8 for +853 and +852, and 11 for +886.
                    tvPhoneType.setText("+86");
                    popupWindow.dismiss();
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                }
            });
            rl02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPhoneType.setText("+853");
                    popupWindow.dismiss();
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });
            rl03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPhoneType.setText("+852");
                    popupWindow.dismiss();
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });
            rl04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPhoneType.setText("+886");
                    popupWindow.dismiss();
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBinndingPhoneSuccess(ResponeLogin responeLogin, String msg) {
        LogUtils.e("onBinndingPhoneSuccess msg=" + msg);
        ToastUtils.showShortToast(msg);
        if (type == 3) {
            if (responeLogin != null) {
                // These keys are the same ones `onLoginSuccessed` writes, so a bound account and a
                // code-logged account leave the same stored session.
                SharedPreferencesUtil.putInt(this, "LOGIN_TYPE", 0);
                SharedPreferencesUtil.putString(this, "USER_ID", String.valueOf(responeLogin.getUser().getId()));
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_TOKEN", String.valueOf(responeLogin.getToken()));
                SharedPreferencesUtil.putInt(AtyPhoneSetting.this, "getRedpoints", responeLogin.getUser().getPred());
                SharedPreferencesUtil.putInt(AtyPhoneSetting.this, "IS_SET_PSW", responeLogin.getUser().getIsSetPassword());
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_PHONE", responeLogin.getUser().getPhone());
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "AREA_CODE", responeLogin.getUser().getAreaCode());
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "IS_BIND_PHONE", "true");
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "SP_PUBLICKEY", responeLogin.getUser().getPublicKey());
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_IMG", responeLogin.getUser().getUserImg());
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "MEMBERID", responeLogin.getUser().getMemberId());
                SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_NAME", responeLogin.getUser().getUserName());

                // The extra account's token, id and name are stored through the application
                // context only when the response includes that user.
                if(responeLogin.getNewLandUser()!=null){
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", responeLogin.getNewLandUser().getToken());
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_ID", responeLogin.getNewLandUser().getMid());
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", responeLogin.getNewLandUser().getNickName());
                }
                AppRpApplication.getInstance().setUser(responeLogin.getUser());
                // The user is set on the application before the "SHOW_MINE" event is posted, so
                // subscribers that read it see the new account.
                EventBus.getDefault().post("SHOW_MINE");

                String rsaPublicKey = SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", "");
                LogUtils.e("AtyPhoneSetting  rsaPublicKey=" + rsaPublicKey);
                //如果内存里的rsa公钥和接口的返回的rsa公钥相等，则不操作，如果不相等，则覆盖内存里面的rsa公钥值
                if (!ExampleUtil.isEmpty(rsaPublicKey)) {
                    if (rsaPublicKey.equals(responeLogin.getUser().getRsaPublicKey())) {
                        LogUtils.e("rsaPublicKey一致,不用操作");
                    } else {
                        if (!ExampleUtil.isEmpty(responeLogin.getUser().getRsaPublicKey())) {
                            SharedPreferencesUtil.putString(this, "RSAPUBLICKEY",
                                    responeLogin.getUser().getRsaPublicKey());
                        }
                    }
                } else {
                    if (!ExampleUtil.isEmpty(responeLogin.getUser().getRsaPublicKey())) {
                        SharedPreferencesUtil.putString(this, "RSAPUBLICKEY", responeLogin.getUser().getRsaPublicKey());
                    }
                }
                // The cleared task removes every earlier screen, so the app restarts from the
                // login screen with the newly saved session.
                startActivity(new Intent(AtyPhoneSetting.this, LoginAndRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBinndingPhoneFailure(String msg) {
        ToastUtils.showShortToast(msg);
        LogUtils.e("onBinndingPhoneFailure msg=" + msg);
    }

    @Override
    public void onLoginSuccessed(ResponeLogin responeLogin) {
        LogUtils.e("登录成功！");
        if (responeLogin != null) {
            if (type == 1) {
                SharedPreferencesUtil.putString(this, "IS_SHOW_SETPSW", "true");
            }
            SharedPreferencesUtil.putInt(this, "LOGIN_TYPE", 0);
            SharedPreferencesUtil.putString(this, "USER_ID", String.valueOf(responeLogin.getUser().getId()));
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_TOKEN", String.valueOf(responeLogin.getToken()));
            SharedPreferencesUtil.putInt(AtyPhoneSetting.this, "getRedpoints", responeLogin.getUser().getPred());
            SharedPreferencesUtil.putInt(AtyPhoneSetting.this, "IS_SET_PSW", responeLogin.getUser().getIsSetPassword());
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_PHONE", responeLogin.getUser().getPhone());
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "AREA_CODE", responeLogin.getUser().getAreaCode());
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "IS_BIND_PHONE", "true");
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "SP_PUBLICKEY", responeLogin.getUser().getPublicKey());
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_IMG", responeLogin.getUser().getUserImg());
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "MEMBERID", responeLogin.getUser().getMemberId());
            SharedPreferencesUtil.putString(AtyPhoneSetting.this, "USER_NAME", responeLogin.getUser().getUserName());

            if (responeLogin.getNewLandUser() != null) {
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", responeLogin.getNewLandUser().getToken());
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_ID", responeLogin.getNewLandUser().getMid());
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", responeLogin.getNewLandUser().getNickName());
            }

            AppRpApplication.getInstance().setUser(responeLogin.getUser());
            EventBus.getDefault().post("SHOW_MINE");

            String rsaPublicKey = SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", "");
            LogUtils.e("AtyPhoneSetting  rsaPublicKey=" + rsaPublicKey);
            //如果内存里的rsa公钥和接口的返回的rsa公钥相等，则不操作，如果不相等，则覆盖内存里面的rsa公钥值
            if (!ExampleUtil.isEmpty(rsaPublicKey)) {
                if (rsaPublicKey.equals(responeLogin.getUser().getRsaPublicKey())) {
                    LogUtils.e("rsaPublicKey一致,不用操作");
                } else {
                    if (!ExampleUtil.isEmpty(responeLogin.getUser().getRsaPublicKey())) {
                        SharedPreferencesUtil.putString(this, "RSAPUBLICKEY",
                                responeLogin.getUser().getRsaPublicKey());
                    }
                }
            } else {
                if (!ExampleUtil.isEmpty(responeLogin.getUser().getRsaPublicKey())) {
                    SharedPreferencesUtil.putString(this, "RSAPUBLICKEY", responeLogin.getUser().getRsaPublicKey());
                }
            }
            // The main screen is started before exit is called on the registry this screen joined
            // in `onCreate`, so the new activity is already launching when the old ones are
            // handled.
            startActivity(new Intent(AtyPhoneSetting.this, MainActivity.class));
            ActivityManager.getInstance().exit();
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops any tick after the screen is gone, since the timer writes to
        // this screen's views.
        time.cancel();
        super.onDestroy();
    }

    /**
     * An inner, non-static class because its callbacks update the outer screen's button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnObtainVerificationCode.setClickable(false);
            btnObtainVerificationCode.setText("(" + getResources().getString(R.string.houchognfa, millisUntilFinished / 1000 + "") + ") ");
        }

        @Override
        public void onFinish() {
            btnObtainVerificationCode.setText(getResources().getString(R.string.chognxinhuoqu));
            btnObtainVerificationCode.setClickable(true);
        }
    }
}
