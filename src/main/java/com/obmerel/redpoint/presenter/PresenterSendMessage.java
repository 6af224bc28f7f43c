/*
 * Sends a verification message for a phone number by one of two routes and reports a success or
 * failure message to the view. SendPRedMessage goes through ObmerelApi and an ApiLoadingSubscriber
 * and forwards the server message. SendMessage builds the URL by hand from the base URL in
 * AppRpApplication, POSTs it, and decides success from the errorCode field of the JSON reply. Both
 * share the view field, which onViewDestroy clears so late responses go nowhere.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.contract.ContractSendMessage;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamPhone;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：赠送页面
 *
 */

public class PresenterSendMessage implements ContractSendMessage.IPresenter {
    private ContractSendMessage.IView viewSendMessage = null;

    public PresenterSendMessage(ContractSendMessage.IView viewSendMessage) {
        this.viewSendMessage = viewSendMessage;
    }

    public void setViewSendMessage(ContractSendMessage.IView viewSendMessage) {
        this.viewSendMessage = viewSendMessage;
    }

    @Override
    public void SendPRedMessage(ParamPhone paramPhone) {
        // The subscriber decides success or failure; on success only msg reaches the view and the
        // JSONObject response is discarded.
        ObmerelApi.SendMessage(paramPhone)
                .subscribe(new ApiLoadingSubscriber<JSONObject>() {

                    @Override
                    protected void onApiRequestSuccess(JSONObject response, String msg) {
                        if (viewSendMessage != null) {
                            viewSendMessage.onSendMessageSuccess(msg);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if (viewSendMessage != null) {
                            viewSendMessage.onSendMessageFailure(msg);
                        }
                    }
                });
    }

    @Override
    public void SendMessage(ParamPhone paramPhone) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Built by string concatenation: area "853" and phone "61234567" give
        // {"area":"853","phone":"61234567","bType":"4","timeOut":60}, with bType quoted as a
        // string and timeOut left as a bare number.
        String param = "{\"area\":\"" + paramPhone.getAreaCode() + "\",\"phone\":\"" + paramPhone.getPhone() + "\",\"bType\":\"" + 4 + "\",\"timeOut\":" + 60 + "}";
        // The stored city, defaulting to "澳门", picks the service id: "澳门" or no stored value gives
        // 666666, and any other city gives 666001.
        int serviceId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门") ? 666666 : 666001;
        // With no stored token the empty string is still appended as token=.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // param is URL-encoded as UTF-8 so its braces, quotes and colons survive in the query
            // string; the token is appended unencoded.
            String urlString = AppRpApplication.getMaanBokServiceBaseUrl() + "api/vcode/" + serviceId + "/sendVCode?version=1.0.0&param=" +
                    URLEncoder.encode(param, "UTF-8") +
                    "&token=" + token;
            // All data travels in the query string; params is passed along with no entries added.
            APPRestClient.post(urlString, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Headers headers, String response) {
                    if (viewSendMessage != null) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws JSONException if either key is missing, which lands
                            // in the catch below and is reported as a failure carrying the
                            // exception message.
                            String errorCode = json.getString("errorCode");
                            String errorMessage = json.getString("errorMessage");
                            // Only errorCode "000" counts as success; errorMessage is passed to
                            // the view either way.
                            if (errorCode.equals("000")) {
                                viewSendMessage.onSendMessageSuccess(errorMessage);
                            } else {
                                viewSendMessage.onSendMessageFailure(errorMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            viewSendMessage.onSendMessageFailure(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Headers headers, String errorResponse, Throwable throwable) {
                    if (viewSendMessage != null) {
                        viewSendMessage.onSendMessageFailure(errorResponse);
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, no request would be sent and the view would not be told.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDestroy(ContractSendMessage.IView view) {
        this.viewSendMessage = null;
    }
}
