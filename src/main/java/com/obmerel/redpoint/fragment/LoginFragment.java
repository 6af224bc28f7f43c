/*
 * Runs the login screen. The phone path checks two fields and gives a ParamLogin to
 * PresenterLogin. The three third-party paths each get an id and token from their SDK and pass
 * them to loginThird with a ParamLoginThird. The presenter answers through onLoginSuccessed or
 * onLoginFailed, and on success the user data goes to SharedPreferences and navigation goes to
 * phone binding or MainActivity. loginType is shared state: it is set just before each request and
 * read in onLoginSuccessed, so it always reflects the most recent request.
 */
package com.obmerel.redpoint.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyPhoneSetting;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.bean.event.WechatEvent;
import com.obmerel.redpoint.constants.Constants;
import com.obmerel.redpoint.contract.ContractLogin;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.param.ParamLogin;
import com.obmerel.redpoint.dao.net.param.ParamLoginThird;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterLogin;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.ActivityManager;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.facebook.FaceBookLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录：手机号+密码，验证码登录、忘记密码跳 AtyPhoneSetting，微信/QQ/Facebook 三方登录
 */
public class LoginFragment extends BaseFragment implements ContractLogin.IView {
    /**
     * 三方登录方式，0为手机号登录
     */
    private static final int LOGIN_TYPE_WECHAT = 1;
    /**
     * These values are sent as the third-party login type and stored as LOGIN_TYPE, so they must
     * stay aligned with what the server and AtyPhoneSetting expect.
     */
    private static final int LOGIN_TYPE_QQ = 2;
    private static final int LOGIN_TYPE_FACEBOOK = 3;
    private static final String ACTION_TYPE = "ACTION_TYPE";

    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_user_protocol_and)
    TextView tvUserProtocolAnd;
    @BindView(R.id.iv_kanmima)
    ImageView ivKanmima;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.view_un1)
    View viewUn1;
    @BindView(R.id.view_un2)
    View viewUn2;
    @BindView(R.id.tv_verification_code_login)
    TextView tvVerificationCodeLogin;
    @BindView(R.id.iv_weixin_login)
    ImageView ivWeixinLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.iv_facebook_login)
    ImageView ivFacebookLogin;

    /**
     * Set in onCreateView and used in onDestroyView, so the views are unbound every time the view
     * is destroyed.
     */
    private Unbinder unbinder;
    /**
     * One presenter is used for the fragment's whole life; onDestroyView reports each view
     * teardown to it.
     */
    private final PresenterLogin presenterLogin = new PresenterLogin(this);
    /**
     * The two parameter objects are reused; each request overwrites every field it sets before
     * sending.
     */
    private final ParamLogin paramLogin = new ParamLogin();
    private final ParamLoginThird paramLoginThird = new ParamLoginThird();
    /**
     * Starts at 0 for phone login; loginThird changes it to 1–3, and login() sets it back to 0.
     */
    private int loginType = 0;
    private Tencent mTencent;
    private String urlagreement = "";
    private String url2privacy = "";

    /**
     * Create the fragment through this factory: onCreateView reads the arguments without a null
     * check, and there it only logs actionType.
     */
    public static LoginFragment newInstance(String actionType) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ACTION_TYPE, actionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        LogUtils.e("LoginFragment actionType=" + getArguments().getString(ACTION_TYPE));
        // 协议页按语言选择，与注册页相同
        int language = SharedPreferencesUtil.getSelectLanguage(getActivity());
        // Values 1 and 2 pick two page pairs and hide tvUserProtocolAnd; any other value uses the
        // _en pages and shows it.
        if (language == 1) {
            tvUserProtocolAnd.setVisibility(View.GONE);
            urlagreement = ApiConstants.getWebUrl() + "apphtml/agreement_zh_cn.html";
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy_zh_cn.html";
        } else if (language == 2) {
            tvUserProtocolAnd.setVisibility(View.GONE);
            urlagreement = ApiConstants.getWebUrl() + "apphtml/agreement.html";
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy.html";
        } else {
            tvUserProtocolAnd.setVisibility(View.VISIBLE);
            urlagreement = ApiConstants.getWebUrl() + "apphtml/agreement_en.html";
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy_en.html";
        }
        // viewUn1 starts selected before any focus event; after that, each underline's selected
        // state follows its own field's focus.
        viewUn1.setSelected(true);
        editUserName.setOnFocusChangeListener((v, hasFocus) -> viewUn1.setSelected(hasFocus));
        editPassword.setOnFocusChangeListener((v, hasFocus) -> viewUn2.setSelected(hasFocus));
        // 8 is only the starting limit; picking an area code replaces it. A shorter new limit does
        // not trim text already entered, because filters act only on new input.
        editUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppRpApplication.getAppContext(), "com.obmerel.redpoint.fileprovider");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told before the views are unbound, so a late callback is not delivered
        // to views that are already null.
        presenterLogin.onViewDestroy(this);
        unbinder.unbind();
    }

    @OnClick({R.id.iv_kanmima, R.id.tv_phone_type, R.id.tv_verification_code_login, R.id.iv_weixin_login, R.id.iv_qq_login,
            R.id.iv_facebook_login, R.id.tv_forget_password, R.id.btn_login, R.id.tv_user_protocol, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_kanmima: //显示/隐藏密码
                // Selected means the password is shown: HideReturnsTransformationMethod shows
                // plain text, and the password method masks it.
                ivKanmima.setSelected(!ivKanmima.isSelected());
                editPassword.setTransformationMethod(ivKanmima.isSelected()
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation moves the cursor to the start, so it is put back at
                // the end of the text.
                editPassword.setSelection(editPassword.getText().length());
                break;
            case R.id.tv_phone_type:
                showPopWindow();
                break;
            case R.id.tv_verification_code_login:
                // Both links open AtyPhoneSetting with a mode (1 for code login, 2 for a forgotten
                // password) and 0 as the login type.
                AtyPhoneSetting.actionStart(getActivity(), 1, 0);
                break;
            case R.id.tv_forget_password:
                AtyPhoneSetting.actionStart(getActivity(), 2, 0);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_weixin_login:
                if (!CheckApkExist.checkWechatExist(getActivity())) {
                    ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                    return;
                }
                // The authorization result does not return to this method; it arrives later as a
                // WechatEvent handled by onWechatEvent.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "redpoint_login";
                WXAPIFactory.createWXAPI(getActivity(), Constants.WEIXIN_APP_ID).sendReq(req);
                break;
            case R.id.iv_qq_login:
                if (!CheckApkExist.checkQQExist(getActivity())) {
                    ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                    return;
                }
                // The outcome reaches qqLoginListener only after onActivityResult passes the
                // result to the SDK.
                mTencent.login(getActivity(), "all", qqLoginListener);
                break;
            case R.id.iv_facebook_login:
                FaceBookLoginManager.login(this, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The Facebook user id is used as openid and the access token as the
                        // authorization code.
                        loginThird(LOGIN_TYPE_FACEBOOK, loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShortToast(getResources().getString(R.string.biometric_cancelled));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        ToastUtils.showShortToast(error.getMessage());
                    }
                });
                break;
            case R.id.tv_user_protocol:
                AtyWebview.actionStart(getActivity(), urlagreement, "", null);
                break;
            case R.id.tv_privacy_policy:
                AtyWebview.actionStart(getActivity(), url2privacy, "", null);
                break;
        }
    }

    private void login() {
        String phone = editUserName.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        // Checked after reading the fields; a click judged too fast ends here without any toast.
        if (isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(getResources().getString(R.string.enterphone));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(getResources().getString(R.string.input_password));
            return;
        }
        loginType = 0;
        paramLogin.setAccount(phone);
        paramLogin.setPassword(password);
        paramLogin.setCode("");
        // The area code is whatever tvPhoneType shows, e.g. "+852" after picking the third row of
        // the pop-up.
        paramLogin.setAreaCode(tvPhoneType.getText().toString());
        presenterLogin.doLogin(paramLogin);
    }

    /**
     * Shared by all three providers; loginType is set first, so onLoginSuccessed knows which kind
     * of login succeeded.
     */
    private void loginThird(int type, String openid, String authorizationCode) {
        loginType = type;
        paramLoginThird.setOpenid(openid);
        // Name and avatar are always sent empty; only openid, type and the authorization code
        // carry data.
        paramLoginThird.setName("");
        paramLoginThird.setHeadimgurl("");
        // The type is sent as a decimal string, e.g. LOGIN_TYPE_FACEBOOK becomes "3".
        paramLoginThird.setLoginType(String.valueOf(type));
        paramLoginThird.setAuthorizationCode(authorizationCode);
        presenterLogin.doLoginThird(paramLoginThird);
    }

    /**
     * 微信授权结果（LoginAndRegisterActivity.onNewIntent 转发）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatEvent(WechatEvent event) {
        // Events whose open id ExampleUtil.isEmpty reports as empty are dropped without any
        // message.
        if (!ExampleUtil.isEmpty(event.getOpenId())) {
            loginThird(LOGIN_TYPE_WECHAT, event.getOpenId(), event.getAccessToken());
        }
    }

    private final IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The response is assumed to be a JSONObject; optString gives "" for a missing key, so
            // an absent openid is sent as an empty string.
            JSONObject json = (JSONObject) response;
            loginThird(LOGIN_TYPE_QQ, json.optString("openid"), json.optString("access_token"));
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.showShortToast(error.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.showShortToast(getResources().getString(R.string.biometric_cancelled));
        }

        @Override
        public void onWarning(int code) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the SDK together with qqLoginListener, which then receives the
        // QQ login outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    @Override
    public void onLoginSuccessed(ResponeLogin responeLogin) {
        ResponeLogin.UserBean user = responeLogin.getUser();
        // Phone logins always count as bound. A third-party login counts only when getIsBindPhone
        // is 1, so type 2 with 0 goes to binding.
        boolean isBindPhone = loginType == 0 || user.getIsBindPhone() == 1;
        SharedPreferencesUtil.putInt(getActivity(), "LOGIN_TYPE", loginType);
        // Stored as the string "true" or "false", not as a boolean.
        SharedPreferencesUtil.putString(getActivity(), "IS_BIND_PHONE", String.valueOf(isBindPhone));
        SharedPreferencesUtil.putString(getActivity(), "USER_ID", String.valueOf(user.getId()));
        SharedPreferencesUtil.putString(getActivity(), "USER_TOKEN", String.valueOf(responeLogin.getToken()));
        SharedPreferencesUtil.putInt(getActivity(), "getRedpoints", user.getPred());
        SharedPreferencesUtil.putInt(getActivity(), "IS_SET_PSW", user.getIsSetPassword());
        SharedPreferencesUtil.putString(getActivity(), "USER_PHONE", user.getPhone());
        SharedPreferencesUtil.putString(getActivity(), "AREA_CODE", user.getAreaCode());
        SharedPreferencesUtil.putString(getActivity(), "SP_PUBLICKEY", user.getPublicKey());
        SharedPreferencesUtil.putString(getActivity(), "USER_IMG", user.getUserImg());
        SharedPreferencesUtil.putString(getActivity(), "MEMBERID", user.getMemberId());
        SharedPreferencesUtil.putString(getActivity(), "USER_NAME", user.getUserName());
        // The extra user token, id and name are written only when the response has getNewLandUser,
        // and they use the application context.
        if (responeLogin.getNewLandUser() != null) {
            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", responeLogin.getNewLandUser().getToken());
            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_ID", responeLogin.getNewLandUser().getMid());
            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", responeLogin.getNewLandUser().getNickName());
        }
        // 服务端返回非空公钥时才覆盖本地保存的
        if (!ExampleUtil.isEmpty(user.getRsaPublicKey())) {
            SharedPreferencesUtil.putString(getActivity(), "RSAPUBLICKEY", user.getRsaPublicKey());
        }
        AppRpApplication.getInstance().setUser(user);
        // Posted before the bind-phone branch, so both success paths send it.
        EventBus.getDefault().post("SHOW_MINE");
        if (!isBindPhone) {
            //三方登录未绑定手机号，先绑定
            AtyPhoneSetting.actionStart(getActivity(), 3, loginType);
            return;
        }
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Runs after startActivity, while this fragment's host is still attached to make the start
        // request.
        ActivityManager.getInstance().exit();
    }

    @Override
    public void onLoginFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * 区号选择，与注册页相同：+86、+853、+852、+886
     */
    private void showPopWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_item, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the background set next, let an outside
        // tap or Back close the pop-up.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        popupWindow.setAnimationStyle(R.style.style_pop_animation);
        // Parallel arrays indexed together: row rl_02 sets "+853" and a maximum of 8 digits, and
        // rl_04 sets "+886" with 11.
        int[] ids = {R.id.rl_01, R.id.rl_02, R.id.rl_03, R.id.rl_04};
        String[] codes = {"+86", "+853", "+852", "+886"};
        int[] lengths = {11, 8, 8, 11};
        for (int i = 0; i < ids.length; i++) {
            // index is copied into a final local so each row's lambda keeps its own value.
            final int index = i;
            contentView.findViewById(ids[i]).setOnClickListener(v -> {
                tvPhoneType.setText(codes[index]);
                editUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengths[index])});
                popupWindow.dismiss();
            });
        }
        // A new pop-up is built on every tap and anchored below the area-code label.
        popupWindow.showAsDropDown(tvPhoneType);
    }
}
