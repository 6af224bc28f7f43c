package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;

public interface ContractConfirmPsw {
    interface IView{
        /**
         * Both presenter calls report through these callbacks, and each takes region as a String.
         */
        void onConfirmPswSuccess(String data,String region);
        void onConfirmPswFailure(String err);
    }
    
    interface IPresenter{
        void doConfirmPsw(ParaConfirmPsw paramBindingPhone, String region);
        void doChangeAndSetPsw(ParaConfirmPsw paramBindingPhone, String region);
        void onViewDestroy(IView view);
    }
}
