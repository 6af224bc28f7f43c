/*
 * The presenter sends a ParamChangeEmail, and the view gets the result as a String on success or
 * an error String.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamChangeEmail;

public interface ContractChangeEmail {
    interface IView{
        void onChangeEmailSuccess(String data);
        void onChangeEmailFailure(String err);
    }
    
    interface IPresenter{
        void doChangeEmail(ParamChangeEmail paraChangeEmail);
        void onViewDestroy(IView view);
    }
}
