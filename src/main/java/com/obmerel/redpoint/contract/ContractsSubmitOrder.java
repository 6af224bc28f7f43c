package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamSubmitOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeSubmitOrder;

public interface ContractsSubmitOrder {

    interface IView {

        void onSubmitOrderSuccess(ResponeSubmitOrder response);

        void onSubmitOrderFailure(String msg);

    }

    interface IPresenter {

        /**
         * The pay password and the submit parameters are passed separately, and results return through
         * the IView callbacks.
         */
        void doSubmitOrder(String payPassword, ParamSubmitOrder param);

        void onViewDestroy(IView iView);

    }

}
