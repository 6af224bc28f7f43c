/*
 * A parameterless map request whose success callback receives a ListResponse of String items, with
 * failure reported as a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractMapRedpoint {
    interface IView {
        void onGetMapMapRedpointSuccess(ListResponse<String> data);
        void onGetMapRedpointFail(String msg);
    }

    interface IPresenter {
        void doGetMapRedpoint();
        void onViewDestroy(ContractMapMerchant.IView view);
    }
}
