/*
 * Sends an email change request through ObmerelApi.doChangeEmail and reports only the server
 * message to the held view on success or failure.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractChangeEmail;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamChangeEmail;

public class PresenterChangeEmail implements ContractChangeEmail.IPresenter {

    /**
     * Set by the constructor or setViewChangeEmail; null after onViewDestroy, and then callbacks
     * do nothing.
     */
    private ContractChangeEmail.IView viewChangeEmail = null;

    public PresenterChangeEmail(ContractChangeEmail.IView iView) {
        this.viewChangeEmail = iView;
    }

    public void setViewChangeEmail(ContractChangeEmail.IView viewChangeEmail) {
        this.viewChangeEmail = viewChangeEmail;
    }

    @Override
    public void doChangeEmail(ParamChangeEmail paramChangeEmail) {
        // The subscriber is raw, so the success body arrives as Object and is not read.
        ObmerelApi.doChangeEmail(paramChangeEmail).subscribe(new ApiLoadingSubscriber() {
            @Override
            protected void onApiRequestSuccess(Object response, String msg) {
                if (null != viewChangeEmail) {
                    // Only msg reaches the view.
                    viewChangeEmail.onChangeEmailSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (null != viewChangeEmail) {
                    viewChangeEmail.onChangeEmailFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractChangeEmail.IView view) {
        // Clears the view regardless of the argument.
        viewChangeEmail = null;
    }
}
