/*
 * An account search request takes a ParaTranPred, the parameter type ContractTranPred also uses,
 * and is answered with a ResopneSearchAccount or a failure message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParaTranPred;
import com.obmerel.redpoint.dao.net.respone.ResopneSearchAccount;

public interface ContractSearchAccount {
    interface IView {

        void onSearchAccountSuccess(ResopneSearchAccount resopneSearchAccount);

        void onSearchAccountFailure(String msg);
    }

    interface IPresenter {
         void doSearchAccount(ParaTranPred param);

        void onViewDestroy(IView view);
    }

}
