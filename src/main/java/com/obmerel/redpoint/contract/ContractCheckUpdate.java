package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.respone.ResponseCheckUpdate;

public interface ContractCheckUpdate {
    interface IView{
        void onCheckUpdateSuccess(ResponseCheckUpdate data);
        void onCheckUpdateFailure(String err);
    }
    
    interface IPresenter{
        /**
         * Both arguments are Strings, and passing platform first still compiles, so keep version
         * before platform.
         */
        void doCheckUpdate(String version, String platform);
        void onViewDestroy(IView view);
    }
}
