/*
 * Loads the user's collected goods or collected merchants from a second service whose base URL
 * comes from AppRpApplication. Both methods read the stored city and token from
 * SharedPreferencesUtil, pick a city id, build a JSON paging string, URL-encode it into the query
 * and POST with an otherwise empty HBaseRequestParams. They differ only in the type value and the
 * bean the reply is parsed into. Results reach the view together with the requested page, and
 * onViewDestroy clears the view so later replies are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MaanbokGoodCollectBean;
import com.obmerel.redpoint.bean.MaanbokMerchantCollectBean;
import com.obmerel.redpoint.contract.ContractMaanbokCollect;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PresenterMaanbokCollect implements ContractMaanbokCollect.IPresenter {

    private static final String TAG = "PresenterMaanbokCollect";
    private ContractMaanbokCollect.IView iView = null;

    public PresenterMaanbokCollect(ContractMaanbokCollect.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doGetMaanbokGoodCollect(final int page) {

        HBaseRequestParams hBaseRequestParams = new HBaseRequestParams(1);

        // When nothing is stored under this key the default 澳门 is returned, so the city id below
        // becomes 666666.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int cityId;
        // Only an exact match on 澳门 gives 666666; any other stored city gives 666001.
        cityId = city.equals("澳门") ? 666666 : 666001;

        //分页的信息
        String param = "{\"pageSize\":\"10\",\"pageIndex\":\"" + page + "\",\"type\":\"1\"}";
        // For page 2 the param above reads {"pageSize":"10","pageIndex":"2","type":"1"}, with
        // every value as a string; type is 1 here and 2 in doGetMaanbokMerchantCollect. The token,
        // empty by default, is appended to the URL as stored, while the param is URL-encoded.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // If encoding throws, no request is sent and the view is not notified; only a stack trace
        // is printed.
        try {
            // page is captured so the success callback can return it with the result, letting the
            // view place the page.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + cityId + "/collectList?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, hBaseRequestParams, new MannbokResponseHandler<MaanbokGoodCollectBean>(MaanbokGoodCollectBean.class) {
                @Override
                public void onSuccess(final MaanbokGoodCollectBean result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    if (iView != null) {
                        iView.onGetMaanbokGoodCollectSuccess(page, result);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onSuccess,result=" + errorMsg);
                    if (iView != null) {
                        iView.onGetMaanbokGoodCollectFail(errorMsg);
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void doGetMaanbokMerchantCollect(final int page) {

        // Same steps as doGetMaanbokGoodCollect, but with type 2 and the merchant bean; the spaces
        // after the colons in this JSON are sent encoded as "+".
        HBaseRequestParams hBaseRequestParams = new HBaseRequestParams(1);

        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int cityId;
        cityId = city.equals("澳门") ? 666666 : 666001;

        //分页的信息
        String param = "{\"pageSize\": \"10\",\"pageIndex\": \"" + page + "\",\"type\":\"2\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + cityId + "/collectList?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, hBaseRequestParams, new MannbokResponseHandler<MaanbokMerchantCollectBean>(MaanbokMerchantCollectBean.class) {
                @Override
                public void onSuccess(final MaanbokMerchantCollectBean result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    if (iView != null) {
                        iView.onGetMaanbokMerchantCollectSuccess(page, result);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onSuccess,result=" + errorMsg);
                    if (iView != null) {
                        // The failure path passes only errorMsg to the view and drops errorCode.
                        iView.onGetMaanbokMerchantCollectFail(errorMsg);
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewDestroy() {

        // Replies that arrive after this find a null view and are dropped.
        iView = null;
    }

}
