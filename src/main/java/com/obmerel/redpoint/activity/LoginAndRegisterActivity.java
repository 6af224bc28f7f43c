/*
 * Hosts a login fragment and a register fragment in one container and switches between them with
 * two tabs. The chosen tab is marked as selected with 18 sp text, and the other uses 14 sp. The
 * action type from the starting intent is handed to the login fragment when it is first created.
 * On recreation, fragments already held by the fragment manager are picked up again. Activity
 * results go to the Facebook login manager and then to the fragment tagged LOGIN, and a new intent
 * becomes a WechatEvent on the default EventBus.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.WechatEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.LoginFragment;
import com.obmerel.redpoint.fragment.RegisterFragment;
import com.obmerel.redpoint.util.ActivityManager;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.facebook.FaceBookLoginManager;

import org.greenrobot.eventbus.EventBus;

public class LoginAndRegisterActivity extends BaseActivity {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private FragmentManager fragmentManager;
    private static final String TAG = "LoginAndRegisterActivit";
    /**
     * Tag under which the login fragment is added and later found in onActivityResult; the
     * register fragment is added with no tag.
     */
    public String curFragmentTag="LOGIN";
    /**
     * Becomes null if the starting intent has no ACTION_TYPE, since getStringExtra returns null
     * for a missing key.
     */
    private String actionType="";
    private static final String ACTION_TYPE="ACTION_TYPE";
    /**
     * Packs the action type and starts this screen through UiSkip.
     */
    public static void actionStart(Context context, String actionType) {
        Bundle bundle = new Bundle();
        bundle.putString(ACTION_TYPE, actionType);
        UiSkip.startAty(context, LoginAndRegisterActivity.class, bundle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionType=getIntent().getStringExtra(ACTION_TYPE);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        LogUtils.e("LoginAndRegisterActivity actionType="+actionType);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragments itself; picking them up
        // here keeps setTagSelection from adding a second copy.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof LoginFragment) {
                loginFragment = (LoginFragment) f;
            } else if (f instanceof RegisterFragment) {
                registerFragment = (RegisterFragment) f;
            }
        }
        // The screen always opens on the login tab, recreation included.
        setTagSelection(0);
    }

    @OnClick({R.id.img_close, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_login:
                setTagSelection(0);
                break;
            case R.id.tv_register:
                setTagSelection(1);
                break;
        }
    }

    /**
     * Resets both tabs; setTagSelection then marks exactly the one it shows.
     */
    private void clearSelectedStatus() {
        tvLogin.setSelected(false);
        tvLogin.setTextSize(14);
        tvRegister.setSelected(false);
        tvRegister.setTextSize(14);
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch(event) {
            // After a successful registration the screen returns to the login tab.
            case REGISTER_SUCCESS:
                setTagSelection(0);
                break;
        }
    }

    /**
     * Index 0 shows login and 1 shows register. Each fragment is created and added the first time,
     * then only shown on later calls. Any other index hides both and selects no tab.
     */
    private void setTagSelection(int index){
        clearSelectedStatus();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both first leaves only the chosen fragment visible once the transaction commits.
        hideFragment(transaction);
        switch (index) {
            case 0: // login
                tvLogin.setSelected(true);
                tvLogin.setTextSize(18);
                if (loginFragment == null) {
                    loginFragment = LoginFragment.newInstance(actionType);
                    transaction.add(R.id.frame_content, loginFragment,curFragmentTag);
                } else {
                    transaction.show(loginFragment);
                }
                break;

            case 1:
                tvRegister.setSelected(true);
                tvRegister.setTextSize(18);
                if (registerFragment == null) {
                    registerFragment = RegisterFragment.newInstance();
                    transaction.add(R.id.frame_content, registerFragment);
                } else {
                    transaction.show(registerFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }
        if (registerFragment != null) {
            transaction.hide(registerFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.d(TAG, "-->onActivityResult "+requestCode+" resultCode="+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        FaceBookLoginManager.setOnActivityResult(requestCode, resultCode, data);
        // The result goes on to the fragment found under the login tag; the register fragment does
        // not get it.
        Fragment fragment = fragmentManager.findFragmentByTag(curFragmentTag);
        fragment.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // setIntent makes later getIntent calls see this intent instead of the launch one.
        setIntent(data);
        // The four WeChat values are read from the new intent and posted together as one event;
        // any of them is null when its extra is absent.
        String openId = data.getStringExtra("openId");
        String accessToken = data.getStringExtra("accessToken");
        String refreshToken = data.getStringExtra("refreshToken");
        String scope = data.getStringExtra("scope");
        EventBus.getDefault().post(new WechatEvent(openId, accessToken, refreshToken, scope));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
