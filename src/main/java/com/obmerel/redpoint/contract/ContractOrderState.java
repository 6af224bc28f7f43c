/*
 * An order state request takes ParamPayInfo, the same parameter type ContractPayInfo uses. Success
 * gives a ResponeOrderState and failure gives a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderState;

public interface ContractOrderState {
    interface IView {
        void onGetOrderStateSuccess(ResponeOrderState response);

        void onGetOrderStateFailure(String msg);
    }

    interface IPresenter {
         void doGetOrderState(ParamPayInfo paramPayInfo);

        void onViewDestroy(IView view);
    }

}
