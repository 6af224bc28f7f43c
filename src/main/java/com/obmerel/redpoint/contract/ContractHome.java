package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.HomeBean;

public interface ContractHome {
    interface IView{
        void onHomeSuccess(HomeBean bean);
        void onHomeFail(String err);
    }
    
    interface IPresenter{
        /**
         * Both arguments are Strings, so swapped values still compile.
         */
        void doHome(String userId, String city);
        void onViewDestroy();
    }
}
