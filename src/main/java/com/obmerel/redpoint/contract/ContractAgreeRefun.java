/*
 * The presenter call takes an order number and a password, both Strings, and the view gets a
 * message or an error String.
 */
package com.obmerel.redpoint.contract;

public interface ContractAgreeRefun {
    interface IView{
        void onAgreeRefunSuccess(String msg);
        void onAgreeRefunFailure(String err);
    }
    
    interface IPresenter{
        void doAgreeRefun(String orderSn, String password);

        void onViewDestroy(IView view);
    }
}
