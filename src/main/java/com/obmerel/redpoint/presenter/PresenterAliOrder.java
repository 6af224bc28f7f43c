/*
 * Requests an order through ObmerelApi.doGetBCAliOder and hands the ResponeAliOrder result, or the
 * failure message, to the held view while it is still set.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractBCAliOrder;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamBCWechatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeAliOrder;

public class PresenterAliOrder implements ContractBCAliOrder.IPresenter {

    /**
     * Set by the constructor or setViewAliOrder; null after onViewDestroy.
     */
    private ContractBCAliOrder.IView viewAliOrder = null;

    public PresenterAliOrder(ContractBCAliOrder.IView iView) {
        this.viewAliOrder = iView;
    }

    public void setViewAliOrder(ContractBCAliOrder.IView viewAliOrder) {
        this.viewAliOrder = viewAliOrder;
    }

    @Override
    public void doGetBCAliOrder(ParamBCWechatOrder paramBCWechatOrder) {
        // Takes the same ParamBCWechatOrder type that PresenterBCWechatOrder uses and passes it
        // straight to the API without checks.
        ObmerelApi.doGetBCAliOder(paramBCWechatOrder).subscribe(new ApiLoadingSubscriber<ResponeAliOrder>() {
            @Override
            protected void onApiRequestSuccess(ResponeAliOrder response, String msg) {
                if (null != viewAliOrder) {
                    // Only the parsed response goes to the view; msg is dropped on success.
                    viewAliOrder.onGetBCAliOrderSuccess(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (null != viewAliOrder) {
                    viewAliOrder.onGetBCAliOrderFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractBCAliOrder.IView view) {
        viewAliOrder = null;
    }
}
