/*
 * The view side receives either a ListResponse of AdBean or an error String, and the presenter's
 * onViewDestroy takes that view back.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.AdBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractAd {
    interface IView{
        void onAdInfoSuccess(ListResponse<AdBean> response);
        void onAdInfoFailure(String err);
    }
    
    interface IPresenter{
        void getAdInfo();
        void onViewDestroy(IView view);
    }
}
