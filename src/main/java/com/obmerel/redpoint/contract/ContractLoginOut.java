/*
 * A logout request takes an int type, and both view outcomes report only a message string.
 */
package com.obmerel.redpoint.contract;

public interface ContractLoginOut {
    interface IView {
        void onLoginOutSuccess(String msg);
        void onLoginOutFailure(String msg);
    }

    interface IPresenter {
        void doLoginOut(int type);
        void onViewDestroy(IView view);
    }


}
