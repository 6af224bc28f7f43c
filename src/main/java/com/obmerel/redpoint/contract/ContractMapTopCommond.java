/*
 * A parameterless request for TypeBean entries, delivered as a plain java.util.List on success or
 * as a message on failure.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.TypeBean;

import java.util.List;

public interface ContractMapTopCommond {
    interface IView {
        void onGetTopCommondListSuccess(List<TypeBean> data);
        void onGetTopCommondListFail(String msg);
    }

    interface IPresenter {
        void doGetTopCommondList();
        void onViewDestroy(IView view);
    }
}
