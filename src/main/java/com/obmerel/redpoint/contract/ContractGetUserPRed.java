package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GetUserPRedBean;

public interface ContractGetUserPRed {
    interface IView{
        void onGetPRedSucess(GetUserPRedBean response);
        void onGetPRedFail(String err);
    }
    
    interface IPresenter{
        /**
         * userId is an int, and success gives a GetUserPRedBean.
         */
        void getUserPRed(int userId);
        void onViewDestroy(IView view);
    }
}
