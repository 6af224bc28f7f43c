package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.MerchantBean;

public interface ContractSearchMerchant {
    interface IView {
        void onGetSearchMerchantSuccess(MerchantBean data,int page);

        /**
         * Failure also carries page, unlike most contracts here.
         */
        void onGetSearchMerchantFail(String msg,int page);
    }

    interface IPresenter {
        /**
         * The page passed here is handed back on success and on failure.
         */
        void doGetSearchMerchant(int page,GetMerchantParameterBean merchantParameterBean);
        void onViewDestroy(IView view);
    }
}
