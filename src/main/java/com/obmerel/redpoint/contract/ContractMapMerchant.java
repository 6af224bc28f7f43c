package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MapMerchantBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractMapMerchant {
    interface IView {
        void onGetMapMerchantSuccess(ListResponse<MapMerchantBean> data);
        void onGetMapMerchantFail(String msg);
    }

    interface IPresenter {
        /**
         * Takes only a category and no paging, so the result arrives as one ListResponse.
         */
        void doGetMapMerchant(String category);
        void onViewDestroy(IView view);
    }
}
