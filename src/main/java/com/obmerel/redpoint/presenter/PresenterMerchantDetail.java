/*
 * Fetches the details of one merchant with a GET to the service base URL plus "merchant/" and the
 * merchant ID. APPResponseHandler parses the body into ResponeMerchantDetail. Success and failure
 * are forwarded to the attached view, which onViewDestroy clears so late responses are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractMerchantDetail;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantDetail;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

public class PresenterMerchantDetail implements ContractMerchantDetail.IPresenter {
    private ContractMerchantDetail.IView viewMerchantDetail = null;


    public PresenterMerchantDetail(ContractMerchantDetail.IView viewMerchantDetail) {
        this.viewMerchantDetail = viewMerchantDetail;
    }

    public void setviewMerchantDetail(ContractMerchantDetail.IView viewMerchantDetail) {
        this.viewMerchantDetail = viewMerchantDetail;
    }

    @Override
    public void doGetMerchantDetail(ParamMerchantId paramMerchantId) {
        new HBaseRequestParams(1);
        // paramMerchantId must not be null, since getMerid is called on it; the ID goes into the
        // path, so a merid of 42 requests ".../merchant/42", and no query parameters are passed.
        APPRestClient.get(ServiceUrlManager.getServiceBaseUrl() + "merchant/" + paramMerchantId.getMerid(), null, new APPResponseHandler<ResponeMerchantDetail>(ResponeMerchantDetail.class) {
            @Override
            public void onSuccess(ResponeMerchantDetail result) {

                if (viewMerchantDetail != null) {
                    viewMerchantDetail.onGetMerchantDetailSuccessed(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (viewMerchantDetail != null) {
                    // Only the message reaches the view; the error code goes no further than this
                    // handler.
                    viewMerchantDetail.onGetMerchantDetailFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void doGetMerchantCoupons(int merId, int giftId) {

    }


    @Override
    public void onViewDestroy(ContractMerchantDetail.IView view) {
        // Clears the held view regardless of the argument.
        if (null != viewMerchantDetail) {
            this.viewMerchantDetail = null;
        }

    }
}
