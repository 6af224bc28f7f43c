/*
 * A paged search is driven by a Map of String keys to String values. Success returns a
 * MerchantBean with a page, and onViewDestroy takes no view.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MerchantBean;

import java.util.Map;

public interface ContractSearchNameList {
    interface IView {
        void onSearchNameListSuccess(MerchantBean data, int page);

        void onSearchNameListFail(String msg);
    }

    interface IPresenter {
         void doGetSearchList(Map<String, String> map, int page);
         void onViewDestroy();
    }
}
