/*
 * An order list request is driven by one ParamTradeList. Success delivers the raw ResponeOrderList
 * together with a List of IOrderList items and a Page object, and failure delivers only a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.IOrderList;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.Page;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderList;

import java.util.List;

public interface ContractOrderList {
    interface IView {
        void onGetOrderListSuccess(ResponeOrderList response,List<IOrderList> data, Page page);

        void onGetOrderListFailure(String msg);
    }

    interface IPresenter {
         void GetOrderList(ParamTradeList paramTradeList);

        void onViewDestroy(IView view);
    }

}
