/*
 * Lets the user change their nickname. On creation it reads the saved user id and asks
 * PresenterUserInfo for the member profile; the result fills the edit box and is kept in
 * maanbokUserInfo. When the confirm button is pressed with a non-empty name and a saved user id,
 * modUserName puts the new nickname into that profile, serializes it to JSON, and posts it in the
 * URL query to the member modInfo endpoint through APPRestClient. A reply with errorCode "000"
 * broadcasts BaseEvent.UPDATE_USER_INFO on EventBus and closes the screen, while other replies and
 * failures only show a toast. Both presenters are built in the constructor with this activity as
 * their view and are released in onDestroy.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokMemberInfoBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractUserInfo;
import com.obmerel.redpoint.contract.ContractUserName;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.presenter.PresenterUserInfo;
import com.obmerel.redpoint.presenter.PresenterUserName;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AtyUsernameSetting extends BaseActivity implements ContractUserName.IView, ContractUserInfo.IView {



    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private PresenterUserName presenterUserName;
    private  PresenterUserInfo presenterUserInfo;
    private String userName;
    private static final String USER_NAME = "USER_NAME";
    private String userId;
    /**
     * Profile delivered by the presenter, or null until onGetMaanbokUserInfoSuccess runs;
     * modUserName reuses it as the request body, so the fetched fields are sent back along with
     * the new nickname.
     */
    private MaanbokMemberInfoBean maanbokUserInfo;
    /**
     * The presenters are created here, before onCreate, so presenterUserInfo already exists when
     * onCreate asks it for the profile.
     */
    public AtyUsernameSetting() {
       presenterUserName = new PresenterUserName(this);
        presenterUserInfo = new PresenterUserInfo(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usernamesetting);
        ButterKnife.bind(this);

        tvBack.setText(getResources().getString(R.string.xiugainicheng));
        if (getIntent() != null) {
            userName = getIntent().getExtras().getString(USER_NAME);
        }
        // An empty user id makes the confirm button show the re-login toast instead of sending the
        // request.
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");

        // The answer arrives later in onGetMaanbokUserInfoSuccess, which overwrites the edit box
        // with the stored nickname.
        presenterUserInfo.doGetMaanbokUserInfo();


    }


    /**
     * Other screens start this activity through here; the name travels in the Bundle under
     * USER_NAME and is read back in onCreate.
     */
    public static void actionStart(Context context, String userName) {
        Bundle bundle = new Bundle();

        bundle.putString(USER_NAME, userName);
        UiSkip.startAty(context, AtyUsernameSetting.class, bundle);

    }

    @OnClick({R.id.iv_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:

                // TextUtils.isEmpty does not trim, so a name of only spaces passes this check. The
                // untrimmed text is then sent by modUserName.
                if (TextUtils.isEmpty(editUserName.getText().toString())) {
                    ToastUtils.showShortToast(getResources().getString(R.string.qingshurunixihuan));
                } else if (TextUtils.isEmpty(userId)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.chongxindenglu));
                } else {
                    modUserName(editUserName.getText().toString());

                }

        }
    }


    @Override
    public void onModifyUserNameSuccess(String msg) {
        EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
        // Stores the trimmed name, so "  Ann " is saved as "Ann".
        SharedPreferencesUtil.putString(this, "USER_NAME", editUserName.getText().toString().trim());
        finish();

    }

    @Override
    public void onModifyUserNameFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterUserName.onViewDestroy();
        presenterUserInfo.onViewDestroy(this);
    }


    private void modUserName(String userName) {
        // the city code in the request path depends on the selected city
        int cityCode;
        // If the city preference is absent, the default equals the compared value, so cityCode
        // falls back to 666666.
        if(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"city ","澳门").equals("澳门")){
            cityCode=666666;
        }else {
            cityCode=666001;
        }

        String version = "1.0.0";
        HBaseRequestParams requestParams = new HBaseRequestParams(1);
        Gson gson = new Gson();
        // Without a fetched profile only the nickname is sent.
        if(maanbokUserInfo==null){
            maanbokUserInfo=new MaanbokMemberInfoBean();
        }
        maanbokUserInfo.setNickName(userName);
        // The whole bean becomes the param value, so every field the fetched profile held is
        // submitted with the new nickname.
        String param =gson.toJson(maanbokUserInfo);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        String s ;
        try {
            // URLEncoder escapes the JSON so its braces, quotes and commas survive as a single
            // query value; the token is appended as stored.
            s = AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + cityCode + "/modInfo?version=" + version + "&param=" + URLEncoder.encode(param, "UTF-8")+"&token="+token;
            APPRestClient.post(s, requestParams, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + s);
                    // Shows the exception text when there is one, otherwise the bare status code,
                    // for example "500".
                    ToastUtils.showShortToast(throwable != null && throwable.getMessage() != null ? throwable.getMessage() : String.valueOf(statusCode));
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String result) {
                    LogUtils.e("onSuccess,result=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException if either key is missing, which lands in
                        // the catch below and toasts the exception message.
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        // Only "000" counts as success. This path posts the refresh event and
                        // closes the screen without writing the name to SharedPreferences.
                        if (errorCode.equals("000")){
                            ToastUtils.showShortToast(errorMessage);
                            EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
                            AtyUsernameSetting.this.finish();
                        } else {
                            ToastUtils.showShortToast(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, no request would be sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMaanbokUserInfoSuccess(MaanbokMemberInfoBean responeUserInfo) {
        // Kept so the next modUserName call edits this profile instead of a blank bean.
        maanbokUserInfo = responeUserInfo;
        editUserName.setText(responeUserInfo.getNickName());
    }

    @Override
    public void onGetMaanbokUserInfoFail(String msg) {

    }

    @Override
    public void onGetUserInfoSuccess(ResponeLogin.UserBean responeUserInfo) {

    }

    @Override
    public void onGetUserInfoFail(String msg) {

    }
}
