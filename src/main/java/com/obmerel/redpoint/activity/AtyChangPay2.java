/*
 * Finishes a password change or reset. It takes the old password and a verification code as launch
 * extras, then collects the new password twice on the keypad. When the two entries match, it
 * encrypts the old and new passwords with the stored RSA public key and sends them with the code
 * through PresenterConfirmPsw. A mismatch restarts entry. On success the new value is stored and
 * the screen closes. Only mode 0 configures the labels, and other modes send the entry for
 * verification instead.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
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

/**
 * 设置交易/修改交易密码
 */
public class AtyChangPay2 extends BaseActivity implements ContractConfirmPsw.IView{
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * KEY_OLR carries the raw old password digits and KEY_CODE a verification code. AtyChangPay
     * passes an empty code here.
     */
    public static final String KEY_OLR = "KEY_OLR";
    public static final String KEY_CODE = "KEY_CODE";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private PayEditText payEditText;
    private Keyboard keyboard;
    /**
     * Same keypad layout as the first screen: positions 0–8 and 10 are digits, while 9 and 11
     * delete.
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
     * Filled from the intent in initView. getStringExtra gives null when the extra is missing,
     * which replaces these defaults.
     */
    private String oldPs="";
    private String msgCode="";
    private int type=0;//0设置，1修改，2验证
    private ParaConfirmPsw paraConfirmPsw=new ParaConfirmPsw();
    private PresenterConfirmPsw presenterConfirmPsw=new PresenterConfirmPsw(this);
    /**
     * 0 means waiting for the first new entry. After that, firstInputPsw holds it for comparison.
     */
    private int setPswCount=0;
    private String firstInputPsw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepaysetting);
        // Bind before initView, because it writes to the bound labels.
        ButterKnife.bind(this);
        initView();
        setSubView();
        initEvent();
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Packs the mode, the old password and the code into the bundle under the three keys above.
     */
    public static void actionStart(Context context,int type,String oldPs, String Code) {
         Bundle bundle =new Bundle();
         bundle.putInt(KEY_TYPE,type);
         bundle.putString(KEY_OLR,oldPs);
         bundle.putString(KEY_CODE,Code);
         UiSkip.startAty(context, AtyChangPay2.class, bundle);
    }

    private void initView() {
        paraConfirmPsw.setUserId(""+SharedPreferencesUtil.getString(this,"USER_ID",""));
        type=getIntent().getIntExtra(KEY_TYPE,0);
        oldPs=getIntent().getStringExtra(KEY_OLR);
        msgCode=getIntent().getStringExtra(KEY_CODE);
        // Only mode 0 sets its title, prompt and hidden row. Other modes keep the layout defaults.
        if(type==0){
            tvBack.setText(getResources().getString(R.string.setpaypsw));
            textViewMessage.setText(getResources().getString(R.string.changerpaytypetip2));
            llchangetype.setVisibility(View.GONE);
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
                // Digits append. Positions 9 and 11 remove the last character.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9 || position == 11) {
                    payEditText.remove();
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            public void onInputFinished(String password) {
                if(type==0) {
                    //设置密码
                    if(setPswCount>=1) {
                        if(password.equals(firstInputPsw)){
                            // The old and new passwords are encrypted with the same stored key,
                            // and the code is sent as received. The encrypted new value is also
                            // the presenter's second argument.
                            paraConfirmPsw.setOldpaypw(RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(AtyChangPay2.this, "RSAPUBLICKEY", ""), oldPs));
                            paraConfirmPsw.setCode(msgCode);
                            paraConfirmPsw.setNewpaypw(RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(AtyChangPay2.this, "RSAPUBLICKEY", ""), password));
                            SharedPreferencesUtil.getString(AtyChangPay2.this,"USER_TOKEN");
                            presenterConfirmPsw.doChangeAndSetPsw(paraConfirmPsw,paraConfirmPsw.getNewpaypw());
                        }else{
                            setPswCount=0;
                            payEditText.removeAll();
                            ToastUtils.showShortToast(getResources().getString(R.string.intput_error),AtyChangPay2.this);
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
                    // Non-zero modes send the entry as an old-password check, with an encrypted
                    // copy beside it.
                    paraConfirmPsw.setNewpaypw("");
                    presenterConfirmPsw.doConfirmPsw( paraConfirmPsw,RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(AtyChangPay2.this, "RSAPUBLICKEY", ""), password));
                }
            }
        });
    }

    @Override
    public void onConfirmPswSuccess(String msg, String payPassword) {
        LogUtils.e("onConfirmPswSuccess="+msg);
        // Restores the window, stores the returned payPassword, sets IS_SHOW_PWS and closes.
        setWindowAlpha(this,1f);
        SharedPreferencesUtil.putString(AtyChangPay2.this,"USER_PASSWORD",payPassword);
        SharedPreferencesUtil.putBoolean(AtyChangPay2.this,"IS_SHOW_PWS",true);
        ToastUtils.showShortToast(getResources().getString(R.string.success));
        finish();
    }

    @Override
    public void onConfirmPswFailure(String msg) {
        LogUtils.e("onConfirmPswFailure="+msg);
        // Shows the message but leaves the screen and the typed digits as they are.
        ToastUtils.showShortToastCenter(msg);
    }

    /**
     * Values outside 0–1 are ignored. 1f gives full opacity and clears the dim flag, while smaller
     * values add it.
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
}
