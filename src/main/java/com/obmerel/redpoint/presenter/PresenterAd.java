/*
 * Requests ad info through ObmerelApi and hands the list response or the failure message to the
 * view it holds, dropping results once onViewDestroy has cleared that view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.AdBean;
import com.obmerel.redpoint.contract.ContractAd;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public class PresenterAd implements ContractAd.IPresenter {

    /**
     * Set by the constructor or setViewAd and set to null by onViewDestroy; both callbacks check
     * it before use.
     */
    private ContractAd.IView viewAd = null;

    public PresenterAd(ContractAd.IView iView) {
        this.viewAd = iView;
    }

    public void setViewAd(ContractAd.IView viewAd) {
        this.viewAd = viewAd;
    }

    @Override
    public void getAdInfo() {
        // Nothing is returned; the outcome reaches the view only through the two subscriber
        // callbacks.
        ObmerelApi.doGetAdInfo().subscribe(new ApiLoadingSubscriberArray<AdBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<AdBean> response, String msg) {
                if (null != viewAd) {
                    viewAd.onAdInfoSuccess(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (null != viewAd) {
                    viewAd.onAdInfoFailure(msg);
                }
            }
        });

    }

    @Override
    public void onViewDestroy(ContractAd.IView view) {
        viewAd = null;
    }
}
