package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;

public interface ContractConfirmPsw {
    interface IView{
        /**
         * Both presenter calls report through these callbacks, and each hands back the pay password
         * it was given.
         */
        void onConfirmPswSuccess(String data,String payPassword);
        void onConfirmPswFailure(String err);
    }
    
    interface IPresenter{
        void doConfirmPsw(ParaConfirmPsw paraConfirmPsw, String payPassword);
        void doChangeAndSetPsw(ParaConfirmPsw paraConfirmPsw, String payPassword);
        void onViewDestroy(IView view);
    }
}
