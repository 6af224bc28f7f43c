/*
 * The presenter submits a ParamBindingPhone, and on success the view gets a ResponeLogin plus the
 * phone as a separate String. ContractConfirmCode takes the same parameter type.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;

public interface ContractBinndingPhone {
    interface IView{
        void onBinndingPhoneSuccess(ResponeLogin loginBean, String phone);
        void onBinndingPhoneFailure(String err);
    }
    
    interface IPresenter{
        void doSubmitBinndingPhone(ParamBindingPhone paramBindingPhone);
        void onViewDestroy(IView view);
    }
}
