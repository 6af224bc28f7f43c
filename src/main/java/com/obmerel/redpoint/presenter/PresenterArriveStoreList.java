/*
 * Loads one page of arrive-store entries for a keyword and type, and returns each page to the view
 * tagged with the page number that was requested.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.ArriveStoreBean;
import com.obmerel.redpoint.contract.ContractArriveStoreList;
import com.obmerel.redpoint.dao.net.ApiSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public class PresenterArriveStoreList implements ContractArriveStoreList.IPresenter {

    /**
     * Set by the constructor or setViewArriveStore, cleared by onViewDestroy; callbacks skip work
     * when null.
     */
    private ContractArriveStoreList.IView arriveStore = null;

    public PresenterArriveStoreList(ContractArriveStoreList.IView iView) {
        this.arriveStore = iView;
    }

    public void setViewArriveStore(ContractArriveStoreList.IView arriveStore) {
        this.arriveStore = arriveStore;
    }


    @Override
    public void getArriveStoreList(final int page, String keyword, int type) {
        ObmerelApi.getArriveStore(page, keyword, type).subscribe(new ApiSubscriberArray<ArriveStoreBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<ArriveStoreBean> response, String msg) {
                if (arriveStore != null) {
                    // Passing page back ties a response to its request, since the presenter keeps
                    // no paging state of its own.
                    arriveStore.onArriveStoreListSuccess(response, msg, page);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (arriveStore != null) {
                    arriveStore.onArriveStoreFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractArriveStoreList.IView view) {
        // Clears the view whatever argument is passed.
        if (arriveStore != null) {
            arriveStore = null;
        }
    }
}
