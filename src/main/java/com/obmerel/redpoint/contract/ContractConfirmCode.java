/*
 * The request reuses ParamBindingPhone as its type, and the view gets either a result String or an
 * error String.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;

public interface ContractConfirmCode {
    interface IView{
        void onConfirmCodeSuccess(String data);
        void onConfirmCodeFailure(String err);
    }
    
    interface IPresenter{
        void doConfirmCode(ParamBindingPhone paramBindingPhone);
        void onViewDestroy(IView view);
    }
}
