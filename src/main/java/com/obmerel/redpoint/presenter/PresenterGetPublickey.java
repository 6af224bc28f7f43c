/*
 * Asks the server for a public key using a pay password and passes the outcome to a view through
 * ApiLoadingSubscriber. On success the view receives the response message text rather than the
 * JSON body, which is only logged.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractGetPublickey;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.LogUtils;

import org.json.JSONObject;

public class PresenterGetPublickey implements ContractGetPublickey.IPresenter {

    private ContractGetPublickey.IView iView = null;

    public PresenterGetPublickey(ContractGetPublickey.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getPublickey(String payPassword) {
        ObmerelApi.doGetPublickey(payPassword).subscribe(new ApiLoadingSubscriber<JSONObject>() {
            @Override
            protected void onApiRequestSuccess(JSONObject data, String msg) {
                if (iView != null){
                    // The view gets msg, not data; data is only written to the log below, and only
                    // while a view is attached.
                    iView.onPublickeySucess(msg);
                    LogUtils.e("PresenterGetPublickey"+data.toString());
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (iView != null){
                    iView.onPublickeyFail(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractGetPublickey.IView iView) {
        // The parameter has the field's name, so this. is needed to clear the field rather than
        // the argument.
        this.iView = null;
    }
}
