/*
 * Fingerprint settings screen, which binds its views through ButterKnife and prepares the
 * fingerprint login dialog in initView. Taps reach onViewClicked, where the back image finishes
 * the screen, the login toggle shows the dialog, and the fingerprint-pay row opens
 * FingerprintPayActivity.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.FingerprintLoginDialog;

public class FingerprintActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.is_fingerprint_login)
    ImageView isFingerprintLogin;

    /**
     * Created once in initView, so each tap on the login toggle shows the same dialog instance.
     */
    FingerprintLoginDialog fingerprintLoginDialog;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, FingerprintActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The dialog is built after binding, and it must exist before the first tap on the login
        // toggle.
        fingerprintLoginDialog = new FingerprintLoginDialog(this);
    }


    @OnClick({R.id.iv_back, R.id.is_fingerprint_login, R.id.rl_fingerprint_pay,R.id.tv_fingerprint_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.is_fingerprint_login://是否指纹登陆
                fingerprintLoginDialog.show();
                break;
            case R.id.rl_fingerprint_pay://指纹支付
                // The explicit FingerprintActivity.this gives the next screen the activity as its
                // context.
                FingerprintPayActivity.actionsStar(FingerprintActivity.this);
                break;
        }
    }
}
