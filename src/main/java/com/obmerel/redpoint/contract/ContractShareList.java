/*
 * Two list requests, GetShareList and GetJiangliList, each take a ParamTradeList. They share one
 * view callback pair that delivers a List of IShareList items with a page.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.IShareList;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;

import java.util.List;

public interface ContractShareList {
    interface IView {
        void onGetShareListSuccess(List<IShareList> data,int page);

        void onGetShareListFailure(String msg);
    }

    interface IPresenter {
         void GetShareList(ParamTradeList paramTradeList);
        void GetJiangliList(ParamTradeList paramTradeList);

        void onViewDestroy(IView view);
    }

}
