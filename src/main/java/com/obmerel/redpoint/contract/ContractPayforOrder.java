/*
 * An order payment request takes a ParamPayforOrder and a separate String payPassword, and both
 * outcomes come back to the view as message strings.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamPayforOrder;

public interface ContractPayforOrder {
    interface IView {
        void onPayforOrderSuccessed(String msg);

        void onPayforOrderFailed(String msg);
    }

    interface IPresenter {
         void doPayforOrder(ParamPayforOrder param, String payPassword);

        void onViewDestroy(IView view);
    }

}
