/*
 * A request takes a ParaTranPred and a separate String payPassword, and both outcomes reach the
 * view only as message strings.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParaTranPred;

public interface ContractTranPred {
    interface IView {

        void onTranPredSuccess(String msg);

        void onTranPredFailure(String msg);
    }

    interface IPresenter {
         void doTranPred(ParaTranPred paraTranPred, String payPassword);

        void onViewDestroy(IView view);
    }

}
