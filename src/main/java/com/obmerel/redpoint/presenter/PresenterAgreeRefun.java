/*
 * Calls ObmerelApi.doAgreerefund with an id and a pay password string and reports the server
 * message to the held view on success or failure, unless the view has been cleared.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractAgreeRefun;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

import org.json.JSONObject;

public class PresenterAgreeRefun implements ContractAgreeRefun.IPresenter {

    /**
     * Cleared by onViewDestroy; each callback checks for null, so late responses are dropped.
     */
    private ContractAgreeRefun.IView viewAgreeRefun = null;

    public PresenterAgreeRefun(ContractAgreeRefun.IView iView) {
        this.viewAgreeRefun = iView;
    }

    public void setViewAgreeRefun(ContractAgreeRefun.IView viewAgreeRefun) {
        this.viewAgreeRefun = viewAgreeRefun;
    }

    @Override
    public void doAgreeRefun(String id, String payPW) {
        // id and payPW are passed through unchanged; no hashing happens here.
        ObmerelApi.doAgreerefund(id, payPW).subscribe(new ApiLoadingSubscriber<JSONObject>() {
            @Override
            protected void onApiRequestSuccess(JSONObject response, String msg) {
                if (null != viewAgreeRefun) {
                    // The JSONObject body is ignored; only the server message string reaches the
                    // view.
                    viewAgreeRefun.onAgreeRefunSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (null != viewAgreeRefun) {
                    viewAgreeRefun.onAgreeRefunFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractAgreeRefun.IView view) {
        viewAgreeRefun = null;
    }
}
