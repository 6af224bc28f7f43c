/*
 * Two order state lookups by String orderId, a plain one and an exchange one, share one view
 * callback pair that returns a MallOrderListBean or a failure message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MallOrderListBean;

public interface ContractMallOrderState {
    interface IView {
        void onGetOrderStateSuccess(MallOrderListBean data);
        void onGetOrderStateFailure(String msg);
    }

    interface IPresenter {
         void doGetOrderState(String orderId);
         void doGetExchangeOrderState(String orderId);
         void onViewDestroy(IView view);
    }

}
