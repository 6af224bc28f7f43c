/*
 * Requests the banner list of one merchant with a GET to the service URL registered under
 * "banner", sending merId as the only parameter. The parsed BannerBean or the error message goes
 * to the stored view. onViewDestroy clears that view so later responses are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

public class PresenterGetMerchantBanner implements ContractUserBanner.IPresenter {

    private ContractUserBanner.IView iView;
    public PresenterGetMerchantBanner(ContractUserBanner.IView iView){
        this.iView=iView;
    }
    @Override
    public void getUserBanner(int merId) {
        HBaseRequestParams params=new HBaseRequestParams(1);
        params.put("merId",merId);
        // The handler parses the response into BannerBean; each callback checks the view for null
        // first.
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("banner"), params, new APPResponseHandler<BannerBean>(BannerBean.class) {

            @Override
            public void onSuccess(BannerBean result) {
                if (iView!=null)
                    iView.onUserBannerSuccess(result);
            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (iView!=null)
                    iView.onUserBannerFail(errorMsg);
            }
        });
    }

    @Override
    public void onViewDestroy(ContractUserBanner.IView destroyedView) {
        // Clears the view unconditionally, whatever destroyedView is.
        iView=null;
    }
}
