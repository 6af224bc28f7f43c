/*
 * A search request by ParamSearchList, with no page in its signature, whose success delivers a
 * MerchantBean and whose failure delivers a message string.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.dao.net.param.ParamSearchList;

public interface ContractSearchList {
    interface IView {
        void onSearchListSuccess(MerchantBean data);
        void onSearchListFailure(String msg);
    }
    interface IPresenter {
        void SearchList(ParamSearchList paramSearchList);
        void onViewDestroy(IView view);
    }
}
