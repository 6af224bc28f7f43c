/*
 * Lets a signed-in user cancel the account. Tapping the logoff text opens a confirmation dialog.
 * Confirming asks PresenterLoginOut to log out, clears the stored user id and token, logs out
 * UserManager, opens LoginAndRegisterActivity and closes this screen. The agreement text opens a
 * web page whose address depends on the app language. The presenter reports back through the two
 * ContractLoginOut callbacks, which only log the outcome.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractLoginOut;
import com.obmerel.redpoint.dialog.LogoffDialog;
import com.obmerel.redpoint.presenter.PresenterLoginOut;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

/**
 * 注銷賬戶
 */
public class AtyLogoff extends BaseActivity implements ContractLoginOut.IView {

    private LogoffDialog dialog;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_logoff)
    TextView tvLogoff;
    @BindView(R.id.tv_logoff_agreement)
    TextView tvLogoffAgreement;

    /**
     * Created at field initialization with this activity as its view, so it already exists when
     * onCreate builds the dialog callback that calls it.
     */
    private PresenterLoginOut presenterLoginOut = new PresenterLoginOut(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);
        ButterKnife.bind(this);
        // The dialog is built once per onCreate and reused for each tap on the logoff text. Its
        // confirm callback performs the whole cancellation.
        dialog = new LogoffDialog(this, "注销账户", "確認註銷當前紅點帳戶？", new LogoffDialog.OnConfirmLisen() {
            @Override
            public void onClick() {
                // The local sign-out steps below run right after this call returns. They do not
                // depend on the result the presenter later reports through onLoginOutSuccess or
                // onLoginOutFailure.
                presenterLoginOut.doLoginOut(1);
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "USER_ID", "");
                UserManager.getInstance().logout();
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "USER_ID", "");
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
                Intent intent = new Intent(AtyLogoff.this, LoginAndRegisterActivity.class);
                startActivity(intent);
                // finish removes this screen, so the login screen opened above is not stacked on
                // top of the cancellation page.
                finish();
            }
        });
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyLogoff.class);
    }

    @OnClick({R.id.iv_back, R.id.tv_logoff,R.id.tv_logoff_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logoff:
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.tv_logoff_agreement:
                String url = "https://www.company.example/accountcancellationprotocolft/";
                // For any language value other than en, jt or ft, the ft address assigned above is
                // kept.
                switch (AppRpApplication.getLange()) {
                    case "en":
                        url = "https://www.company.example/accountcancellationprotocolen/";
                        break;
                    case "jt":
                        url = "https://www.company.example/accountcancellationprotocoljt/";
                        break;
                    case "ft":
                        url = "https://www.company.example/accountcancellationprotocolft/";
                        break;
                }
                AtyWebview.actionStart(this, url, "", null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A still-showing dialog is dismissed before the reference is dropped so its window does
        // not outlive the destroyed activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Only logs the message. Navigation has already happened in the dialog's confirm callback.
     */
    @Override
    public void onLoginOutSuccess(String msg) {
        LogUtils.e("AtyLogoff登出成功=》" + msg);
    }

    @Override
    public void onLoginOutFailure(String msg) {
        LogUtils.e("AtyLogoff登出失败=》" + msg);
    }
}
