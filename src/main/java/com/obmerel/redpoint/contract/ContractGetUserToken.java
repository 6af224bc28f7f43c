package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.respone.ResponeGetUserToken;

public interface ContractGetUserToken {
    interface IView{
        void onGetUserTokenSuccess(ResponeGetUserToken bean);
        void onGetUserTokenFailure(String err);
    }
    
    interface IPresenter{
        /**
         * region is an int here, while ContractConfirmPsw takes region as a String.
         */
        void doGetUserToken(int region);

        void onViewDestroy(IView view);
    }
}
