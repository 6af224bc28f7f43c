/*
 * Looks up the state of one order by ID, either as a mall order or as an exchange order. It passes
 * the resulting MallOrderListBean or the error message to the attached view. Each lookup is an
 * ObmerelApi observable consumed by an ApiLoadingSubscriber, and both route to the same pair of
 * view callbacks. The view field is the only state, and onViewDestroy clears it so late responses
 * are ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.contract.ContractMallOrderState;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterMallOrderState implements ContractMallOrderState.IPresenter {
    private ContractMallOrderState.IView viewOrderState = null;

    public PresenterMallOrderState(ContractMallOrderState.IView viewOrderState) {
        this.viewOrderState = viewOrderState;
    }

    public void setviewOrderState(ContractMallOrderState.IView viewOrderState) {
        this.viewOrderState = viewOrderState;
    }

    @Override
    public void doGetOrderState(String orderId) {
        ObmerelApi.doGetMallOrderState(orderId).subscribe(new ApiLoadingSubscriber<MallOrderListBean>() {

            @Override
            protected void onApiRequestSuccess(MallOrderListBean successresponse, String msg) {
                if (viewOrderState != null) {
                    viewOrderState.onGetOrderStateSuccess(successresponse);
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                if (viewOrderState != null) {
                    viewOrderState.onGetOrderStateFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void doGetExchangeOrderState(String orderId) {
        // Uses a different API call from doGetOrderState but reports through the same
        // onGetOrderStateSuccess and onGetOrderStateFailure, so the callback alone does not tell
        // the view which lookup answered; a caller running both must track that itself.
        ObmerelApi.doGetExchangeOrderState(orderId).subscribe(new ApiLoadingSubscriber<MallOrderListBean>() {

            @Override
            protected void onApiRequestSuccess(MallOrderListBean successresponse, String msg) {
                if (viewOrderState != null) {
                    viewOrderState.onGetOrderStateSuccess(successresponse);
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                if (viewOrderState != null) {
                    viewOrderState.onGetOrderStateFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractMallOrderState.IView view) {
        // The argument is not compared with the held view; any call clears it.
        if (null != viewOrderState) {
            this.viewOrderState = null;
        }

    }
}
