/*
 * Lets the signed-in user change the email on their account. The current email from UserManager is
 * prefilled, and the typed address is checked before being sent. A submitted address goes into a
 * shared ParamChangeEmail that also carries the user id from shared preferences, and that object
 * is passed to PresenterChangeEmail. The presenter answers through onChangeEmailSuccess or
 * onChangeEmailFailure. Success broadcasts a user-info update event and closes the screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractChangeEmail;
import com.obmerel.redpoint.dao.net.param.ParamChangeEmail;
import com.obmerel.redpoint.presenter.PresenterChangeEmail;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.ZhengZe;

import org.greenrobot.eventbus.EventBus;

/**
 * 邮箱设置
 */

public class AtyEmailSetting extends BaseActivity implements ContractChangeEmail.IView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Bundle key shared by actionStart, which writes the email, and onCreate, which reads it back.
     */
    private static final String USER_EMAIL = "USER_EMAIL";
    String userId = "";
    String userEmail = "";
    /**
     * Built in the constructor and reused for every submit: the user id is set once in onCreate
     * and the email is overwritten on each valid click.
     */
    private ParamChangeEmail paramChangeEmail;
    private PresenterChangeEmail presenterChangeEmail;

    /**
     * Creating the presenter with this activity lets it call back into the IView methods below.
     */
    public AtyEmailSetting() {
        paramChangeEmail = new ParamChangeEmail();
        presenterChangeEmail = new PresenterChangeEmail(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changemail);
        ButterKnife.bind(this);
        // Prefill only when user info is present; otherwise the field starts empty.
        if(UserManager.getInstance().getUserInfo()!=null)
            editUserName.setText(UserManager.getInstance().getUserInfo().getEmail());
        tvBack.setText(getResources().getString(R.string.changeemail));
        if (getIntent() != null) {
            userEmail = getIntent().getExtras().getString(USER_EMAIL);
        }
        // Falls back to an empty string when no user id has been stored.
        userId = SharedPreferencesUtil.getString(AtyEmailSetting.this, "USER_ID", "");
        paramChangeEmail.setUserId(userId);
    }

    /**
     * Entry point for other screens: packs the email under USER_EMAIL and starts this activity
     * with that bundle.
     */
    public static void actionStart(Context context, String email) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_EMAIL, email);
        UiSkip.startAty(context, AtyEmailSetting.class, bundle);
    }


    @OnClick({R.id.btn_login, R.id.iv_back,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The empty check runs before the format check; either failure shows a toast and
                // returns without contacting the presenter.
                String email = editUserName.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.enteremail));
                    return;
                }
                if (!ZhengZe.isEmail(email)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengque));
                    return;
                }
                // Reached only after both checks pass.
                paramChangeEmail.setEmail(email);
                presenterChangeEmail.doChangeEmail(paramChangeEmail);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Posting UPDATE_USER_INFO lets subscribers refresh their user data before this screen closes.
     */
    @Override
    public void onChangeEmailSuccess(String result) {
        EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
        ToastUtils.showShortToast(getResources().getString(R.string.bind_email_sucess));
        finish();
    }

    /**
     * The presenter's message is shown as is, and the screen stays open so the user can edit and
     * retry.
     */
    @Override
    public void onChangeEmailFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
