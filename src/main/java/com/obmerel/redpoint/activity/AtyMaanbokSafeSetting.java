/*
 * Shows the account and security settings screen. onCreate binds the views, picks a channel id
 * from a stored city value and marks whether a newer app version is known. onViewClicked sends
 * taps to web pages, logout, back or an update check. The update check goes through
 * PresenterCheckUpdate, which answers via onCheckUpdateSuccess or onCheckUpdateFailure, and a
 * newer server version leads to startUpdate. Logout asks PresenterLoginOut to log out, clears
 * local user data at once and opens the login screen; its success callback clears the push alias
 * through setAlias.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractCheckUpdate;
import com.obmerel.redpoint.contract.ContractLoginOut;
import com.obmerel.redpoint.dao.net.respone.ResponseCheckUpdate;
import com.obmerel.redpoint.presenter.PresenterCheckUpdate;
import com.obmerel.redpoint.presenter.PresenterLoginOut;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.util.VersionStringComparator;
import com.obmerel.redpoint.util.updateapp.util.UpdateAppUtils;

/**
 * 设置
 */
public class AtyMaanbokSafeSetting extends BaseActivity  implements ContractLoginOut.IView , ContractCheckUpdate.IView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.version_hint)
    ImageView versionHint;
    @BindView(R.id.version_tv)
    TextView versionTv;

    /**
     * Both presenters are built with this activity as their view, so their results come back
     * through the IView methods below.
     */
    private PresenterLoginOut presenterLoginOut = new PresenterLoginOut(this);

    private PresenterCheckUpdate presenterCheckUpdate = new PresenterCheckUpdate(this);
    /**
     * Added as the channelId query parameter on the web pages opened from this screen; set once in
     * onCreate.
     */
    private int channel;

    /**
     * Replaced in onCreate by the stored APP_VERSION value, which is empty when none was stored;
     * an empty value leaves the hint untouched and makes the update tap do nothing.
     */
    private String version = "1.0";

    private VersionStringComparator comparator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_safesetting);
        ButterKnife.bind(this);
        tvBack.setText(getResources().getString(R.string.anquanshezhi));
        // When no city is stored, the default equals the compared value, so a fresh install gets
        // channel 666666; any other stored value gives 666001.
        if (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"city ", "澳门").equals("澳门")){
            channel=666666;//澳门
        }else {
            channel=666001;
        }


        version = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "APP_VERSION", "");
        // Created here and used later by the ll_update branch and onCheckUpdateSuccess, which do
        // not check it for null.
        if (comparator == null) {
            comparator = new VersionStringComparator();
        }
        if (!ExampleUtil.isEmpty(version)) {
            //比较仓库的版本和手机里的版本
            if (comparator.compare(version, Utils.getVersion(this)) >= 1) {
                versionHint.setVisibility(View.VISIBLE);
            } else {
                versionHint.setVisibility(View.GONE);
            }
        }

        // If the package lookup fails, the version label keeps its layout text and the failure is
        // only printed.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionTv.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyMaanbokSafeSetting.class);
    }

    @OnClick({R.id.ll_person_info, R.id.ll_modify_psw, R.id.btn_login_out, R.id.iv_back,R.id.ll_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_person_info://个人资料
                // Both web pages are built from the base URL plus a page path, with the channel
                // chosen in onCreate.
                AtyWebview.actionStart(this, AppRpApplication.getMaanBokWebBaseUrl()+"pages/user/userinfo/userinfo?channelId="+channel,"",null);
                break;
            case R.id.ll_modify_psw:
                AtyWebview.actionStart(this, AppRpApplication.getMaanBokWebBaseUrl()+"pages/public/password?type=1&channelId="+channel,"",null);//修改密码
                break;
            case R.id.btn_login_out:
                // The server request is sent, but local user data is cleared and the login screen
                // opened without waiting for its result.
                presenterLoginOut.doLoginOut(0);
                SharedPreferencesUtil.putString(AtyMaanbokSafeSetting.this, "USER_ID","");
                UserManager.getInstance().logout();
                SharedPreferencesUtil.putString(AtyMaanbokSafeSetting.this, "USER_ID","");
                SharedPreferencesUtil.putString(AtyMaanbokSafeSetting.this, "USER_TOKEN","");
                startActivity(new Intent(AtyMaanbokSafeSetting.this, LoginAndRegisterActivity.class));
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_update://app升级
                // When no version was stored, the tap does nothing: no toast and no request.
                if (!ExampleUtil.isEmpty(version)) {
                    LogUtils.i( "检测更新 version="+version);
                    //比较仓库的版本和手机里的版本
                    if (comparator.compare(version, Utils.getVersion(this)) >= 1) {
                        LogUtils.d("版本大于1需要更新");
                            // The server is asked with the installed version, and its reply
                            // decides the update in onCheckUpdateSuccess.
                            presenterCheckUpdate.doCheckUpdate("1", Utils.getVersion(this));
                    } else {
                        LogUtils.d("version缓存的版本="+version);
                        LogUtils.d("app版本version="+Utils.getVersion(this));
                        ToastUtils.showShortToast(getResources().getString(R.string.yijingshizuixin));
                    }
                }
                break;
        }
    }


    @Override
    public void onLoginOutSuccess(String msg) {
        LogUtils.e("AtyUserSetting登出成功=》" + msg);
        // The push alias is cleared only after the server confirms logout; on failure it is left
        // as is.
        setAlias("");
    }

    @Override
    public void onLoginOutFailure(String msg) {
        LogUtils.e("AtyUserSetting登出失败=》" + msg);
    }

    private void setAlias(String alias) {
        // Aliases rejected by isValidTagAndAlias are only logged, and no request is sent.
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            LogUtils.e("JIGUANG 格式不对 " + alias);
            return;
        }

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        // The shared static sequence is increased before use, so this request is passed a new
        // number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    public void onCheckUpdateSuccess(ResponseCheckUpdate responseCheckUpdate) {
        // The response code serves as the latest version string and is compared with the installed
        // version the same way as in onCreate.
        String latestVersion =  responseCheckUpdate.getCode();
        LogUtils.d("更新 latestVersion"+latestVersion);
        if (comparator.compare(latestVersion, Utils.getVersion(this)) >= 1) {
            startUpdate(responseCheckUpdate);
            LogUtils.d("需要更新 latestVersion"+latestVersion);
        } else {
            Toast.makeText(this, getResources().getString(R.string.dangqianbanben), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onCheckUpdateFailure(String msg) {

    }

    /**
     * Passes the response code as both version code and version name, the URL as the download path
     * and the description as update text. An isForceUpdate value of 1 marks the update as forced;
     * any other value makes it optional.
     */
    private void startUpdate(ResponseCheckUpdate responseCheckUpdate) {
        UpdateAppUtils
                .from(this)
                .serverVersionCode(responseCheckUpdate.getCode())
                .serverVersionName(responseCheckUpdate.getCode())
                .apkPath(responseCheckUpdate.getUrl())
                .updateInfo(responseCheckUpdate.getDesc())
                .isForce(responseCheckUpdate.getIsForceUpdate()==1)
                .update(false);
    }

}
