/*
 * Submits payment for an order through ObmerelApi, sending the order parameters together with the
 * payment password, and reports the result to the attached view. Both outcomes arrive as message
 * strings only. The view field is checked in each callback, so results returning after
 * onViewDestroy are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractPayforOrder;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamPayforOrder;

import org.json.JSONObject;

public class PresenterPayforOrder implements ContractPayforOrder.IPresenter {
    private ContractPayforOrder.IView viewPayforOrder = null;

    public PresenterPayforOrder(ContractPayforOrder.IView viewPayforOrder) {
        this.viewPayforOrder = viewPayforOrder;
    }

    public void setviewPayforOrder(ContractPayforOrder.IView viewPayforOrder) {
        this.viewPayforOrder = viewPayforOrder;
    }


    @Override
    public void doPayforOrder(ParamPayforOrder param, String payPwd) {
        // payPwd travels as its own argument beside param; the JSONObject result is never read,
        // only msg is forwarded.
        ObmerelApi.doPayforOrder(param, payPwd).subscribe(new ApiLoadingSubscriber<JSONObject>() {
            @Override
            protected void onApiRequestSuccess(JSONObject responeBean, String msg) {
                if (viewPayforOrder != null) {
                    viewPayforOrder.onPayforOrderSuccessed(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewPayforOrder != null) {
                    viewPayforOrder.onPayforOrderFailed(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractPayforOrder.IView viewPayforOrder) {
        // The parameter shares the field's name, so this. is required for the field to be nulled.
        this.viewPayforOrder = null;
    }
}
