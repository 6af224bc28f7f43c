/*
 * Fetches one order's detail by trade id through ObmerelApi and passes the parsed
 * ResponeOrderDetail, or the failure message, to the attached view. The view field is the only
 * state; callbacks check it on arrival, so a result that returns after onViewDestroy is discarded.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractsOrderDetail;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderDetail;

public class PresenterOrderDetail implements ContractsOrderDetail.IPresenter {
    private ContractsOrderDetail.IView viewOrderDetail = null;

    public PresenterOrderDetail(ContractsOrderDetail.IView viewOrderDetail) {
        this.viewOrderDetail = viewOrderDetail;
    }

    public void setviewOrderDetail(ContractsOrderDetail.IView viewOrderDetail) {
        this.viewOrderDetail = viewOrderDetail;
    }


    @Override
    public void doOrderDetail(String tradeId) {
        // tradeId is forwarded unchanged; the success path hands over the whole response object
        // rather than the message.
        ObmerelApi.doGetOrderDetail(tradeId).subscribe(new ApiLoadingSubscriber<ResponeOrderDetail>() {
            @Override
            protected void onApiRequestSuccess(ResponeOrderDetail responeBean, String msg) {
                if (viewOrderDetail != null) {
                    viewOrderDetail.onOrderDetailSuccess(responeBean);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewOrderDetail != null) {
                    viewOrderDetail.onOrderDetailFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractsOrderDetail.IView viewOrderDetail) {
        // The parameter has the same name as the field, so the this. prefix is what makes the
        // field null; without it only the local parameter would change.
        this.viewOrderDetail = null;
    }
}
