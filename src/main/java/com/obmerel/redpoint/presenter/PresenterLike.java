/*
 * Sends a like for a merchant through ObmerelApi and tells the view which list position succeeded,
 * or passes on the failure text. The view can be replaced with setViewLike and is cleared by
 * onViewDestroy; the callbacks do nothing while it is null.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;

public class PresenterLike implements ContractLike.IPresenter {

    private ContractLike.IView viewLike = null;

    public PresenterLike(ContractLike.IView viewLike) {
        this.viewLike = viewLike;
    }

    public void setViewLike(ContractLike.IView viewLike) {
        this.viewLike = viewLike;
    }

    @Override
    public void doLike(ParamMerchantId paramId, final int position) {
        ObmerelApi.doLike(paramId).subscribe(new ApiLoadingSubscriber<DolikeBean>() {
            @Override
            protected void onApiRequestSuccess(DolikeBean response, String msg) {
                if (viewLike != null) {
                    viewLike.onLikeSuccess(response, position);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewLike != null) {
                    viewLike.onLikeFailure(msg);
                }
            }
        });


    }


    @Override
    public void onViewDestroy(ContractLike.IView destroyedView) {
        // destroyedView is not checked; the held view is cleared regardless.
        viewLike = null;

    }
}
