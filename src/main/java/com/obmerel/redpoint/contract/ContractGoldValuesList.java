package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GoldValuesBean;

public interface ContractGoldValuesList {
    interface IView{
        void onGetGoldValuesSuccess(GoldValuesBean bean);
        void onGetGoldValuesFail(String err);
    }
    
    interface IPresenter{
        /**
         * userId is a String, while ContractGoldGoodsList takes an int price.
         */
        void doGetGoldValue(String userId);
        void onViewDestroy();
    }
}
