/*
 * Changes or resets the login password by posting straight to getMaanBokServiceBaseUrl through
 * APPRestClient, not ObmerelApi, with the request carried as a JSON string in the query.
 * doChangeloginpsw sends old and new password hashes plus the stored token to modPwd;
 * doSetloginpsw sends the new hash and a verification code to findPwd. Both pick a channel id from
 * the stored city and report to one shared pair of view callbacks.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.contract.ContractChangeloginpsw;
import com.obmerel.redpoint.dao.net.param.ParamChangeloginpsw;
import com.obmerel.redpoint.util.MD5Util;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenterChangeloginpsw implements ContractChangeloginpsw.IPresenter{

    /**
     * Both request methods report through this one view; once onViewDestroy nulls it, replies are
     * dropped.
     */
    private ContractChangeloginpsw.IView viewChangeloginpsw = null;

    public PresenterChangeloginpsw(ContractChangeloginpsw.IView iView) {
        this.viewChangeloginpsw = iView;
    }

    public void setViewChangeloginpsw(ContractChangeloginpsw.IView viewChangeloginpsw) {
        this.viewChangeloginpsw = viewChangeloginpsw;
    }


    @Override
    public void doChangeloginpsw(ParamChangeloginpsw paramChangeloginpsw) {
        // Nothing is added to params; every request field travels in the URL query built below.
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The new password is hashed with MD5Util and sent twice, as pwd and repwd, beside the
        // hashed oldPwd; values are joined into the JSON by plain string concatenation.
        String param = "{\"areaCode\":\"" +paramChangeloginpsw.getAreaCode()+ "\",\"phone\":\"" +paramChangeloginpsw.getPhone()+ "\",\"pwd\":\"" +MD5Util.MD5Encode(paramChangeloginpsw.getNewpw(),"")+ "\",\"oldPwd\":\"" +MD5Util.MD5Encode(paramChangeloginpsw.getOldpw(),"")+ "\",\"repwd\":\"" +MD5Util.MD5Encode(paramChangeloginpsw.getNewpw(),"")+ "\"}";
        // The key is read exactly as written, trailing space included; when the stored city equals
        // the default value, or nothing is stored, channel 666666 is used, and any other city
        // gives 666001.
        int channelId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门")?666666:666001;
        // An empty token is used when none is stored; unlike param, it is appended without URL
        // encoding.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // With channel 666666 the path becomes api/member/666666/modPwd, followed by the
            // version, the encoded JSON as param, and the token.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelId + "/modPwd?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                    if (null != viewChangeloginpsw) {
                        viewChangeloginpsw.onChangeloginpswFailure(responseString);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String responseString) {
                    // A call that reaches onSuccess can still be refused; the body's errorCode
                    // decides, and 000 is the only success value.
                    if (null != viewChangeloginpsw) {
                        try {
                            // getString throws JSONException when either key is missing, so a
                            // malformed reply lands in the catch.
                            JSONObject object = new JSONObject(responseString);
                            String errorCode = object.getString("errorCode");
                            String errorMessage = object.getString("errorMessage");

                            if (errorCode.equals("000")) {
                                viewChangeloginpsw.onChangeloginpswSuccess(errorMessage);
                            }else {
                                viewChangeloginpsw.onChangeloginpswFailure(errorMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse error the raw body is shown as the failure message.
                            viewChangeloginpsw.onChangeloginpswFailure(responseString);
                        }
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, the view would hear nothing.
            e.printStackTrace();
        }

    }

    @Override
    public void doSetloginpsw(ParamChangeloginpsw paramChangeloginpsw) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        int channelId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门")?666666:666001;
        // Field names differ from modPwd: area takes the place of areaCode, and the plain
        // verification code is sent as vCode where oldPwd was.
        String param = "{\"area\":\"" +paramChangeloginpsw.getAreaCode()+ "\",\"phone\":\"" +paramChangeloginpsw.getPhone()+ "\",\"pwd\":\"" +MD5Util.MD5Encode(paramChangeloginpsw.getNewpw(),"")+ "\",\"vCode\":\"" +paramChangeloginpsw.getCode()+ "\",\"repwd\":\"" +MD5Util.MD5Encode(paramChangeloginpsw.getNewpw(),"")+ "\"}";
        try {
            // No token is appended for findPwd, and the reply is handled the same way as in
            // doChangeloginpsw.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelId + "/findPwd?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") , params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                    if (null != viewChangeloginpsw) {
                        viewChangeloginpsw.onChangeloginpswFailure(responseString);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String responseString) {
                    if (null != viewChangeloginpsw) {
                        try {
                            JSONObject object = new JSONObject(responseString);
                            String errorCode = object.getString("errorCode");
                            String errorMessage = object.getString("errorMessage");

                            if (errorCode.equals("000")) {
                                viewChangeloginpsw.onChangeloginpswSuccess(errorMessage);
                            }else {
                                viewChangeloginpsw.onChangeloginpswFailure(errorMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            viewChangeloginpsw.onChangeloginpswFailure(responseString);
                        }
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewDestroy(ContractChangeloginpsw.IView view) {
        viewChangeloginpsw = null;
    }
}
