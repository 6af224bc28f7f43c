/*
 * Wraps a single ObmerelApi.getMapMerchant request in an ApiLoadingSubscriberArray whose hooks
 * forward the list or the error message. The view reference is checked before each callback and
 * cleared by onViewDestroy, so a response after destruction is discarded.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.MapMerchantBean;
import com.obmerel.redpoint.contract.ContractMapMerchant;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.util.LogUtils;

/**
 * Loads merchants for a map category and passes the list to the view.
 */
public class PresenterMapMerchant implements ContractMapMerchant.IPresenter {
    private static final String TAG = "PresenterMapMerchant";
    private ContractMapMerchant.IView iView = null;

    public PresenterMapMerchant(ContractMapMerchant.IView iMapMerchant){
        this.iView = iMapMerchant;
    }

    @Override
    public void doGetMapMerchant(String category) {
        ObmerelApi.getMapMerchant(category).subscribe(new ApiLoadingSubscriberArray<MapMerchantBean>() {

            @Override
            protected void onApiRequestSuccess(ListResponse<MapMerchantBean> response, String msg) {
                if (null != iView) {
                    iView.onGetMapMerchantSuccess(response);
                    // Logging happens after the view call and only while a view is attached, so
                    // nothing is logged once the view has been destroyed.
                    LogUtils.e("onApiRequestSuccess=" + response.toString());
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                 if (null != iView){
                     iView.onGetMapMerchantFail(errorMsg);
                 }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractMapMerchant.IView iView) {
        // The parameter shadows the field and is ignored; this.iView is what gets cleared.
        if(null != this.iView){
            this.iView = null;
        }
    }


}
