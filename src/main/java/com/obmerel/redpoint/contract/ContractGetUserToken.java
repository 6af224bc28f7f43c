package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.respone.ResponeGetUserToken;

public interface ContractGetUserToken {
    interface IView{
        void onGetUserTokenSuccess(ResponeGetUserToken bean);
        void onGetUserTokenFailure(String err);
    }
    
    interface IPresenter{
        /**
         * userId is an int here, though other calls take the user id as a String.
         */
        void doGetUserToken(int userId);

        void onViewDestroy(IView view);
    }
}
