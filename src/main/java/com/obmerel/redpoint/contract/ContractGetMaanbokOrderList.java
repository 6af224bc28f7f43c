/*
 * getMaanbokOrderList and getMacaoOrderList take the same channel id, state String and page, and
 * the view has a single page-carrying success callback for both.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MaanbokOrderListBean;

public interface ContractGetMaanbokOrderList {
    interface IView{
        void onGetMaanbokOrderListSuccess(MaanbokOrderListBean response, int page);
        void onGetMaanbokOrderListFailure(String err);
    }
    
    interface IPresenter{
        void getMaanbokOrderList(int channelId, String state, int page);

        void getMacaoOrderList(int channelId, String state, int page);
        void onViewDestroy(IView view);
    }
}
