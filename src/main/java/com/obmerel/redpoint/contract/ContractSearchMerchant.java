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
         * No page argument; the page handed back is not one passed here.
         */
        void doGetSearchMerchant(int pageSize,GetMerchantParameterBean merchantParameterBean);
        void onViewDestroy(IView view);
    }
}
