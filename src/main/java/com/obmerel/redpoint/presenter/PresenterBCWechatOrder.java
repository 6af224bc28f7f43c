/*
 * Requests an order through ObmerelApi.doGetBCWechatOrder and passes the ResponseBCWechatOrder or
 * the failure message to the held view, if set.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractBCWechatOrder;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamBCWechatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponseBCWechatOrder;

public class PresenterBCWechatOrder implements ContractBCWechatOrder.IPresenter {

    /**
     * Replaced by setViewBCWechatOrder and cleared by onViewDestroy; each callback checks it for
     * null first.
     */
    private ContractBCWechatOrder.IView viewBCWechatOrder = null;

    public PresenterBCWechatOrder(ContractBCWechatOrder.IView iView) {
        this.viewBCWechatOrder = iView;
    }

    public void setViewBCWechatOrder(ContractBCWechatOrder.IView viewBCWechatOrder) {
        this.viewBCWechatOrder = viewBCWechatOrder;
    }

    @Override
    public void doGetBCWechatOrder(ParamBCWechatOrder paramBCWechatOrder) {
        // The param object is forwarded untouched, and ApiLoadingSubscriber types the success body
        // as ResponseBCWechatOrder.
        ObmerelApi.doGetBCWechatOrder(paramBCWechatOrder).subscribe(new ApiLoadingSubscriber<ResponseBCWechatOrder>() {
            @Override
            protected void onApiRequestSuccess(ResponseBCWechatOrder response, String msg) {
                if (null != viewBCWechatOrder) {
                    // Only the typed response reaches the view; the server msg is not passed on
                    // success.
                    viewBCWechatOrder.onGetBCWechatOrderSuccess(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (null != viewBCWechatOrder) {
                    viewBCWechatOrder.onGetBCWechatOrderFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractBCWechatOrder.IView view) {
        // Clears the view regardless of the argument, so later callbacks do nothing.
        viewBCWechatOrder = null;
    }
}
