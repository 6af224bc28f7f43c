/*
 * Lets the user send red points to one receiving account and authorise the transfer with a payment
 * password or biometrics. The receiver's id, avatar and name arrive as intent extras built by
 * actionStart, and the receiver and user id go into paraTranPred in initView. The amount is set
 * into paraTranPred before any password step. Three routes submit the transfer: the InputPswDialog
 * callback calls ObmerelApi.doTranPred directly; the SelectPopupWindow first checks the password
 * through PresenterConfirmPsw and then calls PresenterTranPred; and a biometric success sends the
 * stored password to PresenterTranPred. Each successful route posts UPDATE_USER_INFO on EventBus
 * and closes the screen.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.TranPRedBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.biometric.BiometricCallback;
import com.obmerel.redpoint.biometric.BiometricManager;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractTranPred;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParaTranPred;
import com.obmerel.redpoint.dialog.FreezePRedDialog;
import com.obmerel.redpoint.dialog.InputPswDialog;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterTranPred;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.CircleImageView;
import com.obmerel.redpoint.widget.pswpop.SelectPopupWindow;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class AtyTranPred extends BaseActivity implements ContractTranPred.IView, SelectPopupWindow.OnForgetPswClickListener, SelectPopupWindow.OnPopWindowClickListener, ContractConfirmPsw.IView, BiometricCallback, InputPswDialog.IClick {

    @BindView(R.id.imageView_user)
    CircleImageView imageViewUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.btn_agree_protocol_and_start)
    Button btnAgreeProtocolAndStart;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String name = "";
    private String image = "";
    public static final String NAME_KEY = "NAME_KEY";
    public static final String IMAGE_KEY = "IMAGE_KEY";
    public static final String USERID_KEY = "USERID_KEY";
    private String receiveAccount = "";
    private SelectPopupWindow menuWindow; //自定义弹出框
    private InputPswDialog inputPswDialog;
    private BiometricManager mBiometricManager;
    /**
     * Counts biometric failures and errors together in one counter. It is only ever incremented,
     * so once it reaches 3, every later failure opens the switch-to-password dialog again.
     */
    private int faceIdErrorTime = 0;
    /**
     * Shared request body for every transfer route. The user id and receiver are set once in
     * initView, and the redpoints amount is overwritten on each confirm click or password-dialog
     * choice.
     */
    private ParaTranPred paraTranPred = new ParaTranPred();
    /**
     * Body for the password check. The new password is fixed to empty, and the old password field
     * is refilled on every completed popup entry.
     */
    private ParaConfirmPsw paraConfirmPsw = new ParaConfirmPsw();
    private PresenterConfirmPsw presenterConfirmPsw = new PresenterConfirmPsw(this);
    private PresenterTranPred presenterTranPred = new PresenterTranPred(this);
    private boolean flag_isUseFaceID = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranpred);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // These literals equal NAME_KEY, IMAGE_KEY and USERID_KEY, which actionStart uses to fill
        // the bundle.
        name = getIntent().getStringExtra("NAME_KEY");
        image = getIntent().getStringExtra("IMAGE_KEY");
        receiveAccount = getIntent().getStringExtra("USERID_KEY");
        String userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        paraTranPred.setUserId(userId);

        paraConfirmPsw.setUserId(userId);
        paraConfirmPsw.setNewpaypw("");

        paraTranPred.setReceiveAccount(receiveAccount);
        // The placeholder drawable is set as the background first, so the avatar slot shows it
        // when no image is given or while Glide is still loading.
        imageViewUser.setBackground(getResources().getDrawable(R.drawable.user_test));
        if (image != null&&!image.equals("")) {
            // A value that does not start with http is treated as a path on the image host and
            // gets the host prefix. For example, "u/1.png" becomes the host URL followed by
            // "u/1.png", while a full http or https URL is loaded unchanged.
            if (!image.startsWith("http")){
                image="https://redpoint.oss-accelerate.aliyuncs.com/"+image;
            }
            Glide.with(this).load(image).into(imageViewUser);
        }
        tvName.setText(name);
    }

    /**
     * resultPayId is stored under USERID_KEY and becomes the receiving account in initView.
     */
    public static void actionStart(Context context, String resultPayId, String imageurl, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(USERID_KEY, resultPayId);
        bundle.putString(IMAGE_KEY, imageurl);
        bundle.putString(NAME_KEY, name);
        UiSkip.startAty(context, AtyTranPred.class, bundle);
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.btn_agree_protocol_and_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_agree_protocol_and_start:

                String s = editText2.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.qingshuruhogndian));
                    return;
                }
                paraTranPred.setRedpoints(s);
                // A missing IS_SET_PSW flag defaults to 1 and is treated as "password already
                // set". Only a logged-in user with 0 is sent to AtyChangeloginPass. In that case
                // the amount is stored, but no password dialog opens.
                int isSetPsw = SharedPreferencesUtil.getInt(AtyTranPred.this, "IS_SET_PSW", 1);
                String areaCode = SharedPreferencesUtil.getString(AtyTranPred.this, "AREA_CODE", "");
                String userPhone = SharedPreferencesUtil.getString(AtyTranPred.this, "USER_PHONE", "");
                if (UserManager.getInstance().isLogin() && isSetPsw == 0) {
                    AtyChangeloginPass.actionStart(AtyTranPred.this, 1, null, userPhone, areaCode, false);
                } else {

                    // The dialog is created lazily once and reused across clicks. onDestroy
                    // dismisses it and clears the reference.
                    if (inputPswDialog == null)
                        inputPswDialog = new InputPswDialog(this, this);
                    inputPswDialog.show();
                }

                break;
        }
    }

    @Override
    public void click(String psw, TextView err_hint) {
        // The password goes to the API exactly as the dialog delivers it, without the RSA step
        // used on the popup and biometric routes. On failure the message is written into the
        // dialog's hint and also toasted, and the dialog stays open for another try.
        ObmerelApi.doTranPred(paraTranPred, psw).subscribe(new ApiLoadingSubscriber<TranPRedBean>() {
            @Override
            protected void onApiRequestSuccess(TranPRedBean response, String msg) {
                ToastUtils.showShortToast(msg);
                if (inputPswDialog != null && inputPswDialog.isShowing())
                    inputPswDialog.dismiss();
                EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
                AtyTranPred.this.finish();
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                err_hint.setText(msg);
                ToastUtils.showShortToast(msg);
            }
        });

    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void inoutPsw() {
        // A fresh popup is built on every call, with this activity as both the forget-password and
        // completion listener.
        menuWindow = new SelectPopupWindow(this, this, this,
                0, 0);
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The y offset is the part of the decor view below the visible frame, such as the soft
        // keyboard. For example, a decor height of 2000 with a visible bottom of 1200 gives 800,
        // which lifts the popup above that area.
        int decorViewHeight = this.getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, decorViewHeight - rect.bottom);
    }

    @Override
    public void onTranPredSuccess(String msg) {
        ToastUtils.showShortToast(msg);
        EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
        finish();
    }

    @Override
    public void onTranPredFailure(String msg) {
        LogUtils.e("onTranPredFailure=" + msg);
        // A message starting with 10004 carries a value after the first slash, which is passed to
        // FreezePRedDialog. For example, "10004/abc" shows the dialog with "abc". A message
        // without a slash would make index 1 fail.
        if (msg.startsWith("10004")) {
            String s = msg.split("/")[1];
            FreezePRedDialog freezePRedDialog = new FreezePRedDialog(this, s);
            freezePRedDialog.show();
        } else if (!ExampleUtil.isEmpty(msg))
            ToastUtils.showShortToast(msg);
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean complete) {
        // The popup reports every keystroke, and only a finished entry triggers the password
        // check.
        if (complete) {
            LogUtils.e("onPopWindowClickListener userId=" + paraConfirmPsw.getUserId());
            // Input longer than six characters is sent unchanged. Six or fewer, such as a
            // six-digit PIN, is RSA-encrypted with the stored public key first. The same value
            // fills oldpaypw and the presenter argument.
            if (psw.length() > 6) {
                paraConfirmPsw.setOldpaypw(psw);
                presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, psw);
            } else {
                paraConfirmPsw.setOldpaypw(RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), psw));
                presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), psw));
            }
        }
    }

    @Override
    public void onConfirmPswSuccess(String msg, String payPassword) {
        // The password returned by the confirm step, not the raw popup input, authorises the
        // transfer. The result comes back through onTranPredSuccess or onTranPredFailure.
        presenterTranPred.doTranPred(paraTranPred, payPassword);
        if (inputPswDialog != null && inputPswDialog.isShowing())
            inputPswDialog.dismiss();
    }

    @Override
    public void onConfirmPswFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void OnForgetPswClickListener() {
        //跳转到忘记密码页面的验证码页面
        AtyPhoneCode.actionStart(this, 0);
    }

    @Override
    public void onSdkVersionNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationFailed() {

        ++faceIdErrorTime;
        if (faceIdErrorTime >= 3) {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("提示")
                    .setMessage("生物识别失败超过3次,是否切换到密码输入？")
                    .setPositiveButton("输入密码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideSoftKeyboard(AtyTranPred.this);
                            inoutPsw();
                            // The amount is read again from the field, since it may have changed
                            // after the first confirm click.
                            String s = editText2.getText().toString().trim();
                            paraTranPred.setRedpoints(s);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }

    }

    @Override
    public void onAuthenticationCancelled() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();
        mBiometricManager.cancelAuthentication();

    }

    @Override
    public void onAuthenticationSuccessful() {
        // The stored password follows the same length rule as the popup: more than six characters
        // is used as is, and shorter is RSA-encrypted first.
        String password = SharedPreferencesUtil.getString(this, "USER_PASSWORD", "");
        if (password.length() > 6) {
            presenterTranPred.doTranPred(paraTranPred, password);
        } else {
            presenterTranPred.doTranPred(paraTranPred, RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), password));
        }
        // This toast appears as soon as the request is issued, before the transfer result arrives.
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_success), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Toast.makeText(getApplicationContext(), helpString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors share the failure counter, so any mix of three failures and errors offers
        // password entry. The error text is toasted in every case, including when the dialog
        // opens.
        ++faceIdErrorTime;
        if (faceIdErrorTime >= 3) {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("提示")
                    .setMessage("生物识别失败超过3次,是否切换到密码输入？")
                    .setPositiveButton("输入密码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideSoftKeyboard(AtyTranPred.this);
                            inoutPsw();
                            String s = editText2.getText().toString().trim();
                            paraTranPred.setRedpoints(s);

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
        Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_LONG).show();
    }

    private void setWindowAlpha(Activity context, float alpha) {
        // Values outside 0 to 1 are ignored. Exactly 1 also removes the dim flag, and any lower
        // value, such as 0.5, dims the content behind the window.
        if (alpha < 0.0F || alpha > 1.0F) {
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            // 设置弹出框后的背景变暗
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so its window does not outlive the activity. The reference
        // is then cleared, so a later click would build a new one.
        if (inputPswDialog != null) {
            if (inputPswDialog.isShowing())
                inputPswDialog.dismiss();
            inputPswDialog = null;
        }
    }
}
