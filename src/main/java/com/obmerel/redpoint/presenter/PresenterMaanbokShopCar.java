/*
 * Requests one page of the shopping cart for a channel and hands the parsed result to the attached
 * view. getShopCartList builds the request URL itself, with the page fields as a URL-encoded JSON
 * query value and the saved user token appended. It posts that URL through APPRestClient with a
 * MannbokResponseHandler that parses the body into MaanbokShopCarBean. The view reference is the
 * only state; onViewDestroy clears it so a response arriving later is dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MaanbokShopCarBean;
import com.obmerel.redpoint.contract.ContractMaanbokShopCart;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PresenterMaanbokShopCar implements ContractMaanbokShopCart.IPresenter {
    private ContractMaanbokShopCart.IView  shopCartView = null;

    public PresenterMaanbokShopCar(ContractMaanbokShopCart.IView shopCartView) {
        this.shopCartView = shopCartView;
    }

    public void setShopCartView(ContractMaanbokShopCart.IView view) {
        this.shopCartView = view;
    }

    @Override
    public void getShopCartList(int page, boolean isdeleteFresh, int channelId) {
        HBaseRequestParams params = new HBaseRequestParams(1);

        // Page fields are sent as JSON strings with a fixed size of 10; for page 2 this gives
        // {"pageIndex":"2","pageSize":"10"} before encoding.
        String param = "{\"pageIndex\":\"" + page + "\",\"pageSize\":\"" + 10 + "\"}";
        // An empty string is used when no token has been saved, so the request still goes out with
        // an empty token value.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" +
                            channelId +
                            "/getCartProductList?version=1.0.0&param=" +
                            URLEncoder.encode(param, "UTF-8") + "&token=" + token,
                    params, new MannbokResponseHandler<MaanbokShopCarBean>(MaanbokShopCarBean.class) {


                        @Override
                        public void onSuccess(MaanbokShopCarBean result) {
                            LogUtils.e("onSuccess,ProductOneApiBean=" + result.toString());
                            if (shopCartView != null) {
                                // page and isdeleteFresh are passed back untouched so the view can
                                // tell which request this result answers.
                                shopCartView.onShopCartListSuccess(result, page, isdeleteFresh);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // Failures are only logged; the view receives no callback for an
                            // error.
                            LogUtils.e("onSuccess,result=" + errorMsg);
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDestroy(ContractMaanbokShopCart.IView view) {
        if (null != shopCartView) {
            this.shopCartView = null;
        }
    }
}
