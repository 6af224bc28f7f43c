/*
 * Runs the pay-password screen in three modes chosen by the launch extra: setting a first
 * password, checking the old one before a change, or checking the password for a caller. Keypad
 * taps fill a PayEditText. When it reports a complete entry, the entry is either held for a second
 * matching entry or sent through PresenterConfirmPsw with an RSA-encrypted copy. The presenter
 * answers through onConfirmPswSuccess or onConfirmPswFailure, which branch on the same type field.
 * After a first-time set, the screen may offer a biometric prompt. Every way out of that prompt
 * posts an InputPswOkEvent with the stored password and closes the screen.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.event.InputPswOkEvent;
import com.obmerel.redpoint.biometric.BiometricCallback;
import com.obmerel.redpoint.biometric.BiometricManager;
import com.obmerel.redpoint.biometric.BiometricUtils;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.Keyboard;
import com.obmerel.redpoint.widget.PayEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置交易/修改交易密码
 */
public class AtyChangPay extends BaseActivity implements BiometricCallback, ContractConfirmPsw.IView{
    /**
     * Intent extra key for the mode: 0 sets a password, 1 changes it, 2 verifies it. initView
     * reads it and falls back to 0 when the extra is absent.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Assigned only when the user accepts the biometric dialog in onConfirmPswSuccess.
     */
    private BiometricManager mBiometricManager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private PayEditText payEditText;
    private Keyboard keyboard;
    /**
     * Keypad labels by position: indexes 0–8 are digits 1–9, index 9 is blank, index 10 is "0" and
     * index 11 is the last label. The click listener in initEvent relies on these positions.
     */
    private final static String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "完成"};
    @BindView(R.id.textViewchangetype)
    TextView textViewchangetype;
    @BindView(R.id.llchangetype)
    LinearLayout llchangetype;
    @BindView(R.id.textViewchangenew)
    TextView textViewchangenew;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    @BindView(R.id.textView_forget)
    TextView textViewForget;
    /**
     * Read in both onInputFinished and onConfirmPswSuccess, so one value controls both how input
     * is sent and what happens after success.
     */
    private int type=0;//0设置，1修改，2验证
    /**
     * One request object reused for every submission. The user id is set once in initView, and the
     * password fields are overwritten each time input is sent.
     */
    private ParaConfirmPsw paraConfirmPsw=new ParaConfirmPsw();
    private PresenterConfirmPsw presenterConfirmPsw=new PresenterConfirmPsw(this);
    /**
     * Two-entry state for mode 0: 0 means waiting for the first entry, 1 or more means
     * firstInputPsw holds it and the next entry must match.
     */
    private int setPswCount=0;
    private String firstInputPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepaysetting);
        // Binding has to come before initView, which writes to bound views. setSubView and
        // initEvent in turn need the keyboard and field that initView looks up.
        ButterKnife.bind(this);
        initView();
        setSubView();
        initEvent();


    }

    @OnClick({R.id.iv_back, R.id.tv_back,R.id.llchangetype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llchangetype:
                // Opens AtyPhoneCode with argument 1 and closes this screen, so Back does not come
                // back here.
                AtyPhoneCode.actionStart(this,1);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public static void actionStart(Context context, int type) {
         Bundle bundle =new Bundle();
         bundle.putInt(KEY_TYPE,type);
         UiSkip.startAty(context, AtyChangPay.class, bundle);
    }

    private void initView() {
        // Falls back to an empty user id when none is stored.
        String userId= SharedPreferencesUtil.getString(this,"USER_ID","");
        paraConfirmPsw.setUserId(userId);
        type=getIntent().getIntExtra(KEY_TYPE,0);
        LogUtils.e("type="+type);
        // Mode 1 matches neither branch, so the layout's own texts and row visibility stay as they
        // are.
        if(type==0){
            tvBack.setText(getResources().getString(R.string.setpaypsw));
            textViewMessage.setText(getResources().getString(R.string.setpaypswsix));
            llchangetype.setVisibility(View.GONE);
        }else if(type==2){
            tvBack.setText(getResources().getString(R.string.authentication));
            llchangetype.setVisibility(View.VISIBLE);
        }

        payEditText = (PayEditText) findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) findViewById(R.id.KeyboardView_pay);
    }

    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }

    /**
     * 密码盘的监听事件
     */
    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            public void onKeyClick(int position, String value) {
                // Positions 0–8 and 10 append their digit. The blank key (9) and the last key (11)
                // both delete the last character.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9 || position == 11) {
                    payEditText.remove();
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            public void onInputFinished(String password) {
                // Example: a first entry of "123456" is saved, the count becomes 1 and the field
                // is cleared. A second "123456" is sent to the server. A second "654321" resets
                // the count to 0 and shows the first prompt again.
                if(type==0) {
                    //设置密码
                    if(setPswCount>=1) {
                        if(password.equals(firstInputPsw)){
                            // A first-time set sends an empty old password and code. The new
                            // password is encrypted with the stored RSA public key, and that same
                            // encrypted value is passed as the presenter's second argument.
                            paraConfirmPsw.setOldpaypw("");
                            paraConfirmPsw.setCode("");
                            paraConfirmPsw.setNewpaypw(RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(AtyChangPay.this, "RSAPUBLICKEY", ""), password));
                            presenterConfirmPsw.doChangeAndSetPsw(paraConfirmPsw,paraConfirmPsw.getNewpaypw());
                        }else{
                            setPswCount=0;
                            payEditText.removeAll();
                            ToastUtils.showShortToast(getResources().getString(R.string.intput_error),AtyChangPay.this);
                            textViewMessage.setText(getResources().getString(R.string.setpaypswsix));
                        }
                    }else {
                        textViewMessage.setText(getResources().getString(R.string.setpaypswagain));
                        payEditText.removeAll();
                        firstInputPsw=password;
                        setPswCount++;
                    }

                }else{
                    //验证密码
                    paraConfirmPsw.setOldpaypw(password);
                    // Verification path for modes 1 and 2. The old-password field keeps the typed
                    // digits while the encrypted copy goes to doConfirmPsw separately. Mode 1
                    // later forwards these raw digits to AtyChangPay2, which encrypts them itself.
                    paraConfirmPsw.setNewpaypw("");
                    presenterConfirmPsw.doConfirmPsw( paraConfirmPsw,RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(AtyChangPay.this, "RSAPUBLICKEY", ""), password));
                }
            }
        });
    }

    @Override
    public void onConfirmPswSuccess(String msg, String payPassword) {
        LogUtils.e("onConfirmPswSuccess="+msg);
        if(type==0){
            // Records that a password now exists and stores the payPassword handed back by the
            // presenter. Every later InputPswOkEvent reads it from here.
            SharedPreferencesUtil.putInt(AtyChangPay.this,"IS_SET_PSW",1);
            SharedPreferencesUtil.putString(AtyChangPay.this,"USER_PASSWORD",payPassword);
            ToastUtils.showShortToast(msg);
            LogUtils.e("Build.VERSION.SDK_INT="+Build.VERSION.SDK_INT);
            // With the biometric prompt available, the user is asked whether to turn it on.
            // Otherwise the event is posted and the screen closes at once.
            if (BiometricUtils.isBiometricPromptEnabled()) {
                new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(getResources().getString(R.string.tishi))
                        .setMessage(getResources().getString(R.string.is_open_faceid))
                        .setPositiveButton(getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The activity itself is the callback, so the outcome arrives in
                                // the BiometricCallback methods below.
                                mBiometricManager = new BiometricManager.BiometricBuilder(AtyChangPay.this)
                                        .setTitle(getString(R.string.biometric_title))
                                        .setSubtitle(getString(R.string.biometric_subtitle))
                                        .setDescription(getString(R.string.biometric_description))
                                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                                        .build();

                                //start authentication
                                mBiometricManager.authenticate( AtyChangPay.this);
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Declining skips biometrics but still posts the stored password to
                        // subscribers before closing.
                        String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
                        EventBus.getDefault().post(new InputPswOkEvent(pass));
                        finish();
                    }
                }).create().show();
            } else {
                String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
                EventBus.getDefault().post(new InputPswOkEvent(pass));
                finish();
            }
        }else if(type==1){
            // Old password accepted: the flow continues in AtyChangPay2 in set mode, with the raw
            // old digits and an empty code, and this screen closes.
            AtyChangPay2.actionStart(this,0,paraConfirmPsw.getOldpaypw(),"");
            finish();
        }else if(type==2){
            LogUtils.e("设置成功");
            // Returns result code 2 with the payPassword extra to whichever activity started this
            // one for a result.
            Intent intent=new Intent();
            intent.putExtra("payPassword",payPassword);
            setResult(2,intent);
            finish();
        }
        // Restores full opacity and removes the dim flag once success has been handled.
        setWindowAlpha(this,1f);
    }

    @Override
    public void onConfirmPswFailure(String msg) {
        LogUtils.e("onConfirmPswFailure="+msg);
        // Clears the field so the user can type all six digits again after the error toast.
        payEditText.removeAll();
        ToastUtils.showShortToastCenter(msg);
    }

    /**
     * Values outside 0–1 are ignored. For example, 1f gives full opacity and clears
     * FLAG_DIM_BEHIND, while 0.5f gives half opacity and adds the flag.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        if (alpha < 0 || alpha > 1) {
            return;
        }
        WindowManager.LayoutParams layoutParams = context.getWindow()
                .getAttributes();
        layoutParams.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(layoutParams);
    }
    @Override
    public void onSdkVersionNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported), Toast.LENGTH_LONG).show();
        // Biometrics cannot be used. In mode 0 the password is already set, so the event is still
        // posted and the screen closes. Other modes stay open.
        if(type==0){
            String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
            EventBus.getDefault().post(new InputPswOkEvent(pass));
            finish();
        }
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported), Toast.LENGTH_LONG).show();
        if(type==0){
            String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
            EventBus.getDefault().post(new InputPswOkEvent(pass));
            finish();
        }
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available), Toast.LENGTH_LONG).show();
        if(type==0){
            String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
            EventBus.getDefault().post(new InputPswOkEvent(pass));
            finish();
        }
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted), Toast.LENGTH_LONG).show();
        if(type==0){
            String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
            EventBus.getDefault().post(new InputPswOkEvent(pass));
            finish();
        }
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
        if(type==0){
            String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
            EventBus.getDefault().post(new InputPswOkEvent(pass));
            finish();
        }
    }

    @Override
    public void onAuthenticationFailed() {
    }

    @Override
    public void onAuthenticationCancelled() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();
        // Stops the running prompt before the mode-0 exit below.
        mBiometricManager.cancelAuthentication();
        if(type==0){
            String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
            EventBus.getDefault().post(new InputPswOkEvent(pass));
            finish();
        }
    }

    @Override
    public void onAuthenticationSuccessful() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_success), Toast.LENGTH_LONG).show();
        // Writes "true" under a preference key equal to the stored user id, then posts the stored
        // password and closes.
        SharedPreferencesUtil.putString(this,SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", ""), "true");
        String pass=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_PASSWORD","");
        EventBus.getDefault().post(new InputPswOkEvent(pass));
        finish();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }
}
