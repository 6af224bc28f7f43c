/*
 * Contract for loading one order's detail by id, with results or an error message going back to
 * the view.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.respone.ResponeOrderDetail;

public interface ContractsOrderDetail {

    interface IView {

        void onOrderDetailSuccess(ResponeOrderDetail response);

        void onOrderDetailFailure(String msg);

    }

    interface IPresenter {

        void doOrderDetail(String id);

        void onViewDestroy(IView view);

    }

}
