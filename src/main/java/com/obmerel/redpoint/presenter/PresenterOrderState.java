/*
 * Queries an order's state with ParamPayInfo through ObmerelApi and hands the parsed
 * ResponeOrderState, or the failure message, to the attached view. The single view field is read
 * when the response arrives, so anything that returns after onViewDestroy has cleared it is
 * dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractOrderState;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderState;

public class PresenterOrderState implements ContractOrderState.IPresenter {
    private ContractOrderState.IView viewOrderState = null;

    public PresenterOrderState(ContractOrderState.IView viewOrderState) {
        this.viewOrderState = viewOrderState;
    }

    public void setviewOrderState(ContractOrderState.IView viewOrderState) {
        this.viewOrderState = viewOrderState;
    }

    @Override
    public void doGetOrderState(ParamPayInfo param) {
        // The same ParamPayInfo type drives the pay-info request in PresenterPayInfo; here it
        // selects the state lookup.
        ObmerelApi.doGetOrderState(param).subscribe(new ApiLoadingSubscriber<ResponeOrderState>() {
            @Override
            protected void onApiRequestSuccess(ResponeOrderState responeBean, String msg) {
                if (viewOrderState != null) {
                    viewOrderState.onGetOrderStateSuccess(responeBean);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewOrderState != null) {
                    viewOrderState.onGetOrderStateFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractOrderState.IView viewOrderState) {
        // The parameter shadows the field, so the this. prefix is what clears the held view.
        this.viewOrderState = null;
    }
}
