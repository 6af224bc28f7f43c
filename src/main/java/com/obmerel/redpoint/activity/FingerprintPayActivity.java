/*
 * Runs one biometric check after the user agrees to the protocol and, on success, stores "true"
 * under the current user id key, then closes. The button click builds a fresh BiometricManager
 * with the prompt strings and passes this activity as the callback, so the BiometricCallback
 * methods below receive the outcome. Only the success callback writes the preference; the other
 * outcomes leave it unchanged, and most of them just show a toast.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.biometric.BiometricCallback;
import com.obmerel.redpoint.biometric.BiometricManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;

/**
 * 开通指纹支付：同意协议后验证一次生物识别，成功即开通（与 AtyChangPay 同一开关：以USER_ID为key存"true"）
 */
public class FingerprintPayActivity extends BaseActivity implements BiometricCallback {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_fingerprint_reminder_content)
    TextView tvFingerprintReminderContent;
    @BindView(R.id.tv_fingerprint_protocol)
    TextView tvFingerprintProtocol;
    @BindView(R.id.btn_agree_protocol_and_start)
    Button btnAgreeProtocolAndStart;

    /**
     * Assigned on each agree-button click before authenticate is called, so
     * onAuthenticationCancelled works with the manager from the latest click; a second click
     * replaces the earlier manager.
     */
    private BiometricManager mBiometricManager;

    public static void actionsStar(Context context) {
        UiSkip.startAty(context, FingerprintPayActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_pay);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_fingerprint_protocol, R.id.btn_agree_protocol_and_start, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree_protocol_and_start:
                // A new manager is built on each click, so the title, subtitle, description and
                // button text are read from resources at that moment.
                mBiometricManager = new BiometricManager.BiometricBuilder(this)
                        .setTitle(getString(R.string.biometric_title))
                        .setSubtitle(getString(R.string.biometric_subtitle))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                mBiometricManager.authenticate(this);
                break;
        }
    }

    @Override
    public void onSdkVersionNotSupported() {
        ToastUtils.showShortToast(getString(R.string.biometric_error_sdk_not_supported));
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        ToastUtils.showShortToast(getString(R.string.biometric_error_hardware_not_supported));
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        ToastUtils.showShortToast(getString(R.string.biometric_error_fingerprint_not_available));
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        ToastUtils.showShortToast(getString(R.string.biometric_error_permission_not_granted));
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        // The error text passed in is shown unchanged.
        ToastUtils.showShortToast(error);
    }

    @Override
    public void onAuthenticationFailed() {
    }

    @Override
    public void onAuthenticationCancelled() {
        ToastUtils.showShortToast(getString(R.string.biometric_cancelled));
        // Uses the manager from the latest button click, the one whose authenticate call led to
        // this callback.
        mBiometricManager.cancelAuthentication();
    }

    @Override
    public void onAuthenticationSuccessful() {
        ToastUtils.showShortToast(getString(R.string.biometric_success));
        // The key is the USER_ID preference read from the app context, the same lookup
        // FaceRecognitionActivity.currentUserId does, so both screens read and write one entry.
        SharedPreferencesUtil.putString(this, SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", ""), "true");
        // When FaceRecognitionActivity launched this screen, finishing returns there, and its
        // onResume then reads "true" and shows the pay switch on.
        finish();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        ToastUtils.showShortToast(helpString.toString());
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        ToastUtils.showShortToast(errString.toString());
    }
}
