package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GoldValuesBean;

public interface ContractGoldValuesList {
    interface IView{
        void onGetGoldValuesSuccess(GoldValuesBean bean);
        void onGetGoldValuesFail(String err);
    }
    
    interface IPresenter{
        /**
         * market_id is a String, while ContractGoldGoodsList takes an int id.
         */
        void doGetGoldValue(String market_id);
        void onViewDestroy();
    }
}
