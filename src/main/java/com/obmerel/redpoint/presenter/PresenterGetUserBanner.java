/*
 * Fetches banners for a given position with a GET through APPRestClient and passes the parsed
 * BannerBean or the failure message to a view. The URL comes from ServiceUrlManager under the key
 * banner, and APPResponseHandler maps the response into BannerBean.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

public class PresenterGetUserBanner implements ContractUserBanner.IPresenter{

    private ContractUserBanner.IView iView;

    public PresenterGetUserBanner(ContractUserBanner.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getUserBanner(final int position) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The caller's position becomes the request's only parameter, so getUserBanner(2) adds a
        // position entry of 2.
        params.put("position", position);
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("banner"), params, new APPResponseHandler<BannerBean>(BannerBean.class) {

            @Override
            public void onSuccess(BannerBean data) {
                if (iView != null){
                    iView.onUserBannerSuccess(data);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // errorCode is dropped; only msg reaches the view.
                if (iView != null){
                    iView.onUserBannerFail(msg);
                }
            }
        });
    }
    @Override
    public void onViewDestroy(ContractUserBanner.IView iView) {
        // The parameter has the field's name, so this. is needed to clear the field.
        this.iView = null;
    }
}
