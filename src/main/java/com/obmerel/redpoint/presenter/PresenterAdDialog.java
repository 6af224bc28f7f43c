/*
 * Loads the ad dialog list through ObmerelApi.getAdDialog and passes the list response or the
 * failure message to the held view, if one is still set.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.AdDialogBean;
import com.obmerel.redpoint.contract.ContractAdDialog;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public class PresenterAdDialog implements ContractAdDialog.IPresenter {

    /**
     * Replaced by setViewAd and cleared by onViewDestroy; a callback that finds it null does
     * nothing.
     */
    private ContractAdDialog.IView viewAd = null;

    public PresenterAdDialog(ContractAdDialog.IView iView) {
        this.viewAd = iView;
    }

    public void setViewAd(ContractAdDialog.IView viewAd) {
        this.viewAd = viewAd;
    }

    @Override
    public void getAdInfo() {
        ObmerelApi.getAdDialog().subscribe(new ApiLoadingSubscriberArray<AdDialogBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<AdDialogBean> response, String msg) {
                if (null != viewAd) {
                    // The whole ListResponse goes to the view; the msg argument is not forwarded
                    // on success.
                    viewAd.onAdDialogInfoSuccess(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (null != viewAd) {
                    viewAd.onAdDialogFailure(msg);
                }
            }
        });

    }

    @Override
    public void onViewDestroy(ContractAdDialog.IView view) {
        // Clears the held view whatever view is passed in.
        viewAd = null;
    }
}
