/*
 * A trade list request is driven by one ParamTradeList, the same parameter type the order and
 * share lists use. Success delivers the raw ResponeTradeList, a List of ITradeList items and a
 * Page.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.ITradeList;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.Page;
import com.obmerel.redpoint.dao.net.respone.ResponeTradeList;

import java.util.List;

public interface ContractTradeList {
    interface IView {
        void onTradeListSuccess(ResponeTradeList responeTradeList,List<ITradeList> data, Page page);

        void onTradeListFailure(String msg);
    }

    interface IPresenter {
         void doGetTradeList(ParamTradeList paramTradeList);

        void onViewDestroy(IView view);
    }

}
