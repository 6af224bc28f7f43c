/*
 * Offers two user-info lookups that report to one view. The first asks ObmerelApi for the user
 * with a given id. The second builds a POST to the Maanbok member service from a channel id and a
 * token, both taken from shared preferences, and parses the reply into MaanbokMemberInfoBean. Each
 * lookup has its own success and failure callbacks on the view. All of them check the view field,
 * which onViewDestroy sets to null.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MaanbokMemberInfoBean;
import com.obmerel.redpoint.contract.ContractUserInfo;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**      
 * 类名称：PresenterUserInfo       
 */
public class PresenterUserInfo implements ContractUserInfo.IPresenter {

    private ContractUserInfo.IView iView = null;

    public PresenterUserInfo(ContractUserInfo.IView view) {
        this.iView = view;
    }

    @Override
    public void doGetUserInfoNoneForPRed(String userId) {
        // An empty userId sends no request and calls neither view callback, so the view hears
        // nothing. This lookup uses ApiSubscriber, where the other presenters use
        // ApiLoadingSubscriber.
        if (!ExampleUtil.isEmpty(userId))
            ObmerelApi.getUserInfoNoneForPRed(userId)
                .subscribe(new ApiSubscriber<ResponeLogin.UserBean>() {
                    @Override
                    protected void onApiRequestSuccess(ResponeLogin.UserBean data, String msg) {
                        if (iView != null) {
                            iView.onGetUserInfoSuccess(data);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String errorMsg) {
                        if (iView != null) {
                            iView.onGetUserInfoFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void doGetMaanbokUserInfo() {
        HBaseRequestParams param = new HBaseRequestParams(1);
        // The channel id depends on the stored "city " value. Unset or "澳门" gives 666666; any other
        // city gives 666001.
        int channelId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门") ? 666666 : 666001;

        // The token is read from the same preferences as the city and is added to the query string
        // unchanged.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // With the default city the URL is the service base plus
        // "api/member/666666/getMemberInfo?version=1.0.0&param=%7B%7D&token=" followed by the
        // token.
        try {
            // Only the "{}" param is URL-encoded, giving "%7B%7D". channelId and token go in
            // unencoded.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/member/" + channelId +
                    "/getMemberInfo?version=1.0.0&param=" + URLEncoder.encode("{}", "UTF-8") + "&token=" + token, param,
                    new MannbokResponseHandler<MaanbokMemberInfoBean>(MaanbokMemberInfoBean.class) {
                @Override
                public void onSuccess(MaanbokMemberInfoBean result) {
                    if (iView != null) {
                        iView.onGetMaanbokUserInfoSuccess(result);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (iView != null) {
                        iView.onGetMaanbokUserInfoFail(errorMsg);
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch is not expected to run; if it did,
            // no request would be sent and no view callback would run.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDestroy(ContractUserInfo.IView view) {
        // Clears the attached view whatever argument is given.
        iView = null;
    }
}
