package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.respone.ResponseCheckUpdate;

public interface ContractCheckUpdate {
    interface IView{
        void onCheckUpdateSuccess(ResponseCheckUpdate data);
        void onCheckUpdateFailure(String err);
    }
    
    interface IPresenter{
        /**
         * Both arguments are Strings, and passing the version first still compiles, so keep
         * platform before code.
         */
        void doCheckUpdate(String platform, String code);
        void onViewDestroy(IView view);
    }
}
