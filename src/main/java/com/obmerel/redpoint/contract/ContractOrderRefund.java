/*
 * A refund request takes a ParamId. Success reports a String orderId rather than a message, and
 * failure reports a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamId;

public interface ContractOrderRefund {
    interface IView {
        void onOrderRefundSuccess(String orderId);

        void onOrderRefundFailure(String msg);

    }

    interface IPresenter {
         void doOrderRefund(ParamId param);
        void onViewDestroy(IView view);
    }


}
