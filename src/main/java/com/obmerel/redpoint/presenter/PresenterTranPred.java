/*
 * Sends a transfer request with its parameters and a pay password, then reports back to the view.
 * On success the view gets only the server's message text, not the returned bean. The view field
 * is cleared by onViewDestroy, and each callback checks it first, so replies that arrive after
 * destruction are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.TranPRedBean;
import com.obmerel.redpoint.contract.ContractTranPred;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParaTranPred;

/**      
 * 类名称：PresenterTranPred       
 */
public class PresenterTranPred implements ContractTranPred.IPresenter {

    private ContractTranPred.IView viewTranPred = null;

    public PresenterTranPred(ContractTranPred.IView view) {
        this.viewTranPred = view;
    }

    public void setviewTranPred(ContractTranPred.IView viewTranPred) {
        this.viewTranPred = viewTranPred;
    }

    @Override
    public void doTranPred(ParaTranPred paraTranPred, String paypass) {
        // Parameters go first and the pay password second, the same order as this method's own
        // arguments.
        ObmerelApi.doTranPred(paraTranPred, paypass)
                .subscribe(new ApiLoadingSubscriber<TranPRedBean>() {
                    @Override
                    protected void onApiRequestSuccess(TranPRedBean data, String msg) {
                        if (viewTranPred != null) {
                            // The TranPRedBean in data is never read; msg is the only thing passed
                            // on.
                            viewTranPred.onTranPredSuccess(msg);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String errorMsg) {
                        if (viewTranPred != null) {
                            viewTranPred.onTranPredFailure(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractTranPred.IView view) {
        // Clears the attached view; the argument is ignored.
        viewTranPred = null;
    }
}
