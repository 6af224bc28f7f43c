/*
 * Sends a refund request for the order identified by a ParamId through ObmerelApi and tells the
 * attached view whether it succeeded. Both outcomes reach the view only as a message string. The
 * view field, cleared by onViewDestroy, is checked in each callback, so late results after
 * destruction are ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractOrderRefund;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamId;

import org.json.JSONObject;

public class PresenterOrderRefund implements ContractOrderRefund.IPresenter {
    private ContractOrderRefund.IView viewOrderRefund = null;

    public PresenterOrderRefund(ContractOrderRefund.IView viewOrderRefund) {
        this.viewOrderRefund = viewOrderRefund;
    }

    public void setviewOrderRefund(ContractOrderRefund.IView viewOrderRefund) {
        this.viewOrderRefund = viewOrderRefund;
    }


    @Override
    public void doOrderRefund(ParamId param) {
        // The JSONObject result is not read; success reports just the server message.
        ObmerelApi.doOrderrefund(param).subscribe(new ApiLoadingSubscriber<JSONObject>() {
            @Override
            protected void onApiRequestSuccess(JSONObject responeBean, String msg) {
                if (viewOrderRefund != null) {
                    viewOrderRefund.onOrderRefundSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewOrderRefund != null) {
                    viewOrderRefund.onOrderRefundFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractOrderRefund.IView view) {
        // Clears the field whatever view is passed in.
        this.viewOrderRefund = null;
    }
}
