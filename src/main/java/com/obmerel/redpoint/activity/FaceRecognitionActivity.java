/*
 * Shows a settings screen whose pay switch reflects a per-user preference. Turning the switch on
 * does not write the flag here; it opens FingerprintPayActivity, which writes it only after a
 * successful biometric check. Turning it off writes "false" at once. onResume re-reads the
 * preference each time the screen comes back, so the switch shows on only if the other screen
 * actually stored "true".
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

/**
 * 人脸识别设置：支付开关与 FingerprintPayActivity / AtyChangPay 共用（以USER_ID为key存"true"）
 */
public class FaceRecognitionActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.is_face_recognition_login)
    Switch isFaceRecognitionLogin;
    @BindView(R.id.is_face_recognition_pay)
    Switch isFaceRecognitionPay;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, FaceRecognitionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        ButterKnife.bind(this);
        // A click listener sees the already-toggled state, and unlike a checked-change listener it
        // is not fired by the setChecked call in onResume, so restoring the switch never reopens
        // the biometric screen.
        isFaceRecognitionPay.setOnClickListener(v -> {
            if (isFaceRecognitionPay.isChecked()) {
                //开通需先验证一次生物识别
                FingerprintPayActivity.actionsStar(this);
            } else {
                SharedPreferencesUtil.putString(this, currentUserId(), "false");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user turns the switch on, then leaves the biometric screen without success;
        // the stored value is still not "true", so the switch goes back to off here.
        isFaceRecognitionPay.setChecked("true".equals(SharedPreferencesUtil.getString(this, currentUserId(), "")));
    }

    private String currentUserId() {
        return SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "");
    }

    @OnClick({R.id.iv_back, R.id.tv_face_recognition_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
