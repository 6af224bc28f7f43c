/*
 * Screen for changing or setting the login password, in a mode chosen by the integer `type` passed
 * through `actionStart`. `initView` reads the intent extras, sets the title and hides the
 * old-password row for types 1 and 2. On confirm, `onViewClicked` validates the three inputs in a
 * fixed order and fills the shared `ParamChangeloginpsw`. It then hands that request to the
 * presenter, which reports back through `onChangeloginpswSuccess` or `onChangeloginpswFailure`.
 * Success clears the stored token and opens the login screen.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractChangeloginpsw;
import com.obmerel.redpoint.dao.net.param.ParamChangeloginpsw;
import com.obmerel.redpoint.presenter.PresenterChangeloginpsw;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.ZhengZe;

/**
 * 修改登录密码页面
 */
public class AtyChangeloginPass extends BaseActivity implements ContractChangeloginpsw.IView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_forgetPass)
    LinearLayout llForgetPass;
    @BindView(R.id.btn_lconfirm)
    Button btnLconfirm;
    @BindView(R.id.edit_password1)
    EditText editPassword1;
    @BindView(R.id.edit_password2)
    EditText editPassword2;
    @BindView(R.id.edit_password3)
    EditText editPassword3;
    @BindView(R.id.rl_od_pass)
    RelativeLayout rlOdPass;
    /**
     * One request object is reused for every confirm tap, so each tap overwrites all of its fields
     * before sending.
     */
    private ParamChangeloginpsw paramChangeloginpsw = new ParamChangeloginpsw();
    /**
     * The presenter keeps this activity as its view and answers through the two callbacks at the
     * end of the class.
     */
    private PresenterChangeloginpsw presenterChangeloginpsw = new PresenterChangeloginpsw(this);
    public static final String KEY_TYPE_INTENT = "KEY_TYPE_INTENT";
    public static final String KEY_TYPE_CODE = "KEY_TYPE_CODE";
    public static final String KEY_PHONE_NUM = "KEY_PHONE_NUM";
    public static final String KEY_AERACODES = "KEY_AERACODES";
    /**
     * Mode from the intent: 0 requires the old password, 1 and 2 hide it, and any value other than
     * 0 or 1 shows the set-password title.
     */
    int type = 0;
    private String phoneNum="";
    private String msgCode="";
    private String aeraCode="";
    /**
     * Defaults to true when the `IS_NEED_CODE` extra is missing.
     */
    private boolean isNeedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeloginpass);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // `getStringExtra` returns null for a missing key, which replaces the "" initializers
        // above.
        type = getIntent().getIntExtra(KEY_TYPE_INTENT, 0);
        msgCode = getIntent().getStringExtra(KEY_TYPE_CODE);
        phoneNum = getIntent().getStringExtra(KEY_PHONE_NUM);
        aeraCode = getIntent().getStringExtra(KEY_AERACODES);
        isNeedCode = getIntent().getBooleanExtra("IS_NEED_CODE", true);
        // Example: type 0 or 1 gives the change-password title, while type 2 gives the
        // set-password title.
        if (type == 1 || type == 0) {
            tvBack.setText(R.string.change_psw);
        } else {
            tvBack.setText(R.string.setpsw);
        }
        // Hiding this row also changes which presenter call the confirm button makes later.
        if (type == 1 || type == 2) {
            rlOdPass.setVisibility(View.GONE);
            llForgetPass.setVisibility(View.GONE);
        }
        LogUtils.d("type=" + type);
        // 修改密码页面打开弹出键盘
        showSoftInputFromWindow(this, editPassword1);
    }

    /**
     * The keys written here must match the ones `initView` reads, including the literal
     * "IS_NEED_CODE" used in both places.
     */
    public static void actionStart(Context context, int type, String code, String phone, String etAeraCodes, boolean isNeedCode) {
        Bundle extras = new Bundle();
        extras.putInt(KEY_TYPE_INTENT, type);
        extras.putString(KEY_TYPE_CODE, code);
        extras.putString(KEY_PHONE_NUM, phone);
        extras.putString(KEY_AERACODES, etAeraCodes);
        extras.putBoolean("IS_NEED_CODE", isNeedCode);
        UiSkip.startAty(context, AtyChangeloginPass.class,extras);
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.ll_forgetPass, R.id.btn_lconfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_forgetPass:
                AtyPhoneCode.actionStart(this, 0);
                finish();
                break;
            case R.id.btn_lconfirm:
                String pass1 = editPassword1.getText().toString();
                String pass2 = editPassword2.getText().toString();
                String pass3 = editPassword3.getText().toString();
                // The old password is reset on every tap, so types other than 0 always send "".
                paramChangeloginpsw.setOldpw("");
                paramChangeloginpsw.setCode(msgCode);
                paramChangeloginpsw.setType(type);
                paramChangeloginpsw.setNeedCode(isNeedCode);
                // Only type 0 asks for the old password; in every other mode the first field is
                // ignored.
                if (type == 0) { //原密码
                    if (TextUtils.isEmpty(pass1)) {
                        ToastUtils.showShortToast(getResources().getString(R.string.enold_pw));
                        return;
                    }
                    paramChangeloginpsw.setOldpw(pass1);
                }
                if (TextUtils.isEmpty(pass2)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.enold_new_pw));
                    return;
                }
                if (TextUtils.isEmpty(pass3)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.enold_new_pw2));
                    return;
                }
                // Emptiness is checked before equality, so the user gets the specific toast for a
                // blank field first.
                if (!pass2.equals(pass3)) {
                    ToastUtils.showShortToast("两次密码不一样！");
                    return;
                }
                // Only `pass2` goes through the format check; `pass3` is already known to be equal
                // to it.
                if (!ZhengZe.isPassword(pass2)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.new_psw_tip2));
                    return;
                }
                paramChangeloginpsw.setNewpw(pass3);
                // A phone number passed in the intent wins; otherwise the stored "USER_PHONE"
                // value is used, or "" if none is stored.
                if (!ExampleUtil.isEmpty(phoneNum)) {
                    paramChangeloginpsw.setPhone(phoneNum);
                }else {
                    paramChangeloginpsw.setPhone(SharedPreferencesUtil.getString(this, "USER_PHONE",""));
                }
                paramChangeloginpsw.setAreaCode(aeraCode);
                // The row is visible for type 0 or any type other than 1 and 2, and then the
                // change call is made. Types 1 and 2 use the set call.
                if (rlOdPass.getVisibility() == View.VISIBLE) { //原密码页面
                    presenterChangeloginpsw.doChangeloginpsw(paramChangeloginpsw);
                } else { //忘记密码
                    presenterChangeloginpsw.doSetloginpsw(paramChangeloginpsw);
                }

                break;
        }
    }


    //让输入框获取焦点并且弹出输入法
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable and focused before the window asks for the keyboard, so the
        // keyboard opens on this field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onChangeloginpswSuccess(String msg) {
        LogUtils.d("onChangeloginpswSuccess msg="+msg);
        // The saved token is emptied before the login screen opens, so the user must sign in again
        // with the new password.
        SharedPreferencesUtil.putString(this,"USER_TOKEN","");
        ToastUtils.showShortToast(msg);
        LoginAndRegisterActivity.actionStart(this,"");
    }

    @Override
    public void onChangeloginpswFailure(String msg) {
        LogUtils.d("onChangeloginpswFailure msg="+msg);
        // On failure the form stays open with its inputs, so the user can correct them and retry.
        ToastUtils.showShortToast(msg);
    }
}
