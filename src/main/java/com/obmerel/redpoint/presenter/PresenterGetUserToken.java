/*
 * Requests a user token for a numeric user id through ObmerelApi using ApiLoadingSubscriber. It
 * forwards the result or the failure message to a view set by the constructor or
 * setViewGetUserToken. Callbacks read the field only when the response arrives. Swapping the view
 * with the setter before then sends that response to the new view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractGetUserToken;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeGetUserToken;

public class PresenterGetUserToken implements ContractGetUserToken.IPresenter {

    private ContractGetUserToken.IView viewGetUserToken = null;

    public PresenterGetUserToken(ContractGetUserToken.IView view) {
        viewGetUserToken = view;
    }

    public void setViewGetUserToken(ContractGetUserToken.IView view) {
        viewGetUserToken = view;
    }

    @Override
    public void doGetUserToken(int userId) {
        // userId goes to the API unchanged. The result is handed to the view whole, as
        // ResponeGetUserToken.
        ObmerelApi.doGetUserToken(userId)
                .subscribe(new ApiLoadingSubscriber<ResponeGetUserToken>() {

                    @Override
                    protected void onApiRequestSuccess(ResponeGetUserToken data, String msg) {
                        // A null field, set by onViewDestroy, means the token result is discarded
                        // without error.
                        if(viewGetUserToken != null) {
                            viewGetUserToken.onGetUserTokenSuccess(data);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if(viewGetUserToken != null) {
                            viewGetUserToken.onGetUserTokenFailure(msg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractGetUserToken.IView iView) {
        // Clears the field whatever view is passed in.
        viewGetUserToken = null;
    }
}
