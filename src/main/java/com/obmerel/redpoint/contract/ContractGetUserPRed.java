package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GetUserPRedBean;

public interface ContractGetUserPRed {
    interface IView{
        void onGetPRedSucess(GetUserPRedBean response);
        void onGetPRedFail(String err);
    }
    
    interface IPresenter{
        /**
         * position is an int, and success gives a GetUserPRedBean.
         */
        void getUserPRed(int position);
        void onViewDestroy(IView view);
    }
}
