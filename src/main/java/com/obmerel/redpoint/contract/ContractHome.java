package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.HomeBean;

public interface ContractHome {
    interface IView{
        void onHomeSuccess(HomeBean bean);
        void onHomeFail(String err);
    }
    
    interface IPresenter{
        /**
         * The coordinates are Strings with longitude first, so swapped values still compile.
         */
        void doHome(String longitude, String latitude);
        void onViewDestroy();
    }
}
