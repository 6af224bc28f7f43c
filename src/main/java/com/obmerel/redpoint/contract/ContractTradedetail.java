/*
 * A trade detail request keyed by ParamId whose view receives a ResponeTradedetail on success or a
 * message string on failure.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamId;
import com.obmerel.redpoint.dao.net.respone.ResponeTradedetail;

public interface ContractTradedetail {
    interface IView {
        void onGetTradedetailSuccessed(ResponeTradedetail data);

        void onGetTradedetailFailed(String msg);
    }

    interface IPresenter {
         void doGetTradedetail(ParamId paramId);

        void onViewDestroy(IView view);
    }

}
