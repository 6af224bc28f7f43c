/*
 * Fetches one page of mall orders filtered by trade state and forwards it, or the error message on
 * failure, to the attached view. The request comes from ObmerelApi.getPayOrderList and is consumed
 * by an ApiLoadingSubscriberArray. onViewDestroy clears the view field so late results are
 * dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.contract.ContractMallOrderList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public class PresenterMallOrderList implements ContractMallOrderList.IPresenter {
    private ContractMallOrderList.IView viewMallOrderList = null;

    public PresenterMallOrderList(ContractMallOrderList.IView viewMallOrderList) {
        this.viewMallOrderList = viewMallOrderList;
    }

    public void setViewMallOrderList(ContractMallOrderList.IView viewMallOrderList) {
        this.viewMallOrderList = viewMallOrderList;
    }

    @Override
    public void getMallOrderList(final int tradeState, final int page) {
        ObmerelApi.getPayOrderList(tradeState, page).subscribe(new ApiLoadingSubscriberArray<MallOrderListBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<MallOrderListBean> successresponse, String msg) {
                if (viewMallOrderList != null) {
                    // Only page is echoed back; tradeState is not, so the view must remember which
                    // filter it asked for.
                    viewMallOrderList.onMallOrderListSuccessed(successresponse, page);
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                if (viewMallOrderList != null) {
                    viewMallOrderList.onMallOrderListFailed(errorMsg);
                }
            }
        });
    }


    @Override
    public void onViewDestroy(ContractMallOrderList.IView view) {
        // The argument is ignored; the held view is cleared whatever is passed.
        if (null != viewMallOrderList) {
            this.viewMallOrderList = null;
        }

    }
}
