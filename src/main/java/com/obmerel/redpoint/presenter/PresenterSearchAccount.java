/*
 * Looks up an account using ParaTranPred through ObmerelApi and hands the parsed
 * ResopneSearchAccount, or the failure message, to the attached view. The only state is the view
 * field, set by the constructor or setViewSearchAccount and cleared by onViewDestroy; each
 * callback checks it first, so results returning after destruction are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractSearchAccount;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParaTranPred;
import com.obmerel.redpoint.dao.net.respone.ResopneSearchAccount;

public class PresenterSearchAccount implements ContractSearchAccount.IPresenter {
    private ContractSearchAccount.IView viewSearchAccount = null;

    public PresenterSearchAccount(ContractSearchAccount.IView viewSearchAccount) {
        this.viewSearchAccount = viewSearchAccount;
    }

    public void setViewSearchAccount(ContractSearchAccount.IView viewSearchAccount) {
        this.viewSearchAccount = viewSearchAccount;
    }

    @Override
    public void doSearchAccount(ParaTranPred param) {
        // param is passed unchanged; success gives the view the whole response object, failure
        // just the message.
        ObmerelApi.doSearchAccount(param).subscribe(new ApiLoadingSubscriber<ResopneSearchAccount>() {
            @Override
            protected void onApiRequestSuccess(ResopneSearchAccount responeBean, String msg) {
                if (viewSearchAccount != null) {
                    viewSearchAccount.onSearchAccountSuccess(responeBean);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewSearchAccount != null) {
                    viewSearchAccount.onSearchAccountFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractSearchAccount.IView view) {
        // Clears the field whatever view is passed in.
        this.viewSearchAccount = null;
    }
}
