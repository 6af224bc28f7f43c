/*
 * Loads share data from ObmerelApi and reports it to a single view. doGetAppletShare has its own
 * success and failure callbacks, while doGetShare and doGetShareGood call different API methods by
 * merchant id but report through the same onGetShareSuccess and onGetShareFailure. The view
 * therefore cannot tell which of those two answered. The view is set in the constructor or
 * setviewShare and cleared by onViewDestroy, and every callback checks it for null first.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractShare;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;

/**
 * 类说明：个人中心
 *
 */

public class PresenterShare implements ContractShare.IPresenter {
    /**
     * Null after onViewDestroy, which turns every callback into a no-op.
     */
    private ContractShare.IView viewShare = null;

    public PresenterShare(ContractShare.IView viewShare) {
        this.viewShare = viewShare;
    }

    public void setviewShare(ContractShare.IView viewShare) {
        this.viewShare = viewShare;
    }

    @Override
    public void doGetAppletShare() {
        ObmerelApi.doGetAppletShare()
                .subscribe(new ApiLoadingSubscriber<ResponeShare>() {

                    @Override
                    protected void onApiRequestSuccess(ResponeShare response, String msg) {
                        if (viewShare != null) {
                            viewShare.onGetAppletShareSuccess(response);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if (viewShare != null) {
                            viewShare.onGetAppletShareFailure(msg);
                        }
                    }
                });
    }

    @Override
    public void doGetShare(ParamMerchantId pMerchantId) {
        // Merchant share and goods share both land in the same view callbacks, so the view must
        // remember which one it requested.
        ObmerelApi.doGetShare(pMerchantId)
                .subscribe(new ApiLoadingSubscriber<ResponeShare>() {

                    @Override
                    protected void onApiRequestSuccess(ResponeShare response, String msg) {
                        if (viewShare != null) {
                            viewShare.onGetShareSuccess(response);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if (viewShare != null) {
                            viewShare.onGetShareFailure(msg);
                        }
                    }
                });
    }

    @Override
    public void doGetShareGood(ParamMerchantId pMerchantId) {
        ObmerelApi.doGetShareGood(pMerchantId)
                .subscribe(new ApiLoadingSubscriber<ResponeShare>() {

                    @Override
                    protected void onApiRequestSuccess(ResponeShare response, String msg) {
                        if (viewShare != null) {
                            // If doGetShare and doGetShareGood are both in flight,
                            // onGetShareSuccess receives their results in whatever order they
                            // complete.
                            viewShare.onGetShareSuccess(response);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if (viewShare != null) {
                            viewShare.onGetShareFailure(msg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractShare.IView view) {
        this.viewShare = null;
    }

}
