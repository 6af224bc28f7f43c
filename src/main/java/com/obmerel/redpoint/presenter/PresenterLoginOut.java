/*
 * Asks the server to log out through ObmerelApi and reports the outcome to the view as a message.
 * The view can be replaced with setViewLoginOut and is cleared by onViewDestroy, after which the
 * callbacks do nothing.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractLoginOut;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

import org.json.JSONObject;

public class PresenterLoginOut implements ContractLoginOut.IPresenter {

    private ContractLoginOut.IView viewLoginOut = null;

    public PresenterLoginOut(ContractLoginOut.IView viewLoginOut) {
        this.viewLoginOut = viewLoginOut;
    }

    public void setViewLoginOut(ContractLoginOut.IView viewLoginOut) {
        this.viewLoginOut = viewLoginOut;
    }

    @Override
    public void doLoginOut(int type) {
        // type is forwarded unchanged to ObmerelApi.loginout.
        ObmerelApi.loginout(type).subscribe(new ApiLoadingSubscriber<JSONObject>() {

            @Override
            protected void onApiRequestSuccess(JSONObject response, String msg) {
                if (viewLoginOut != null) {
                    viewLoginOut.onLoginOutSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewLoginOut != null) {
                    viewLoginOut.onLoginOutFailure(msg);
                }
            }

        });
    }


    @Override
    public void onViewDestroy(ContractLoginOut.IView destroyedView) {
        // destroyedView is not compared with the held view.
        viewLoginOut = null;
    }
}
