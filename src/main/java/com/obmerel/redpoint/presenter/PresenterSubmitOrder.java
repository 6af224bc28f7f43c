/*
 * Submits an order together with a pay password through ObmerelApi and passes the outcome to the
 * attached view. The only state is the view reference. The constructor or the setter sets it, and
 * onViewDestroy clears it. Both callbacks check it for null, so a response that arrives after the
 * view is gone is dropped and never reaches a destroyed screen.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractsSubmitOrder;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamSubmitOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeSubmitOrder;

/**      
 * 类名称：PresenterSubmitOrder       
 */
public class PresenterSubmitOrder implements ContractsSubmitOrder.IPresenter {

    /**
     * Null after onViewDestroy; setviewSubmitOrder can attach a view again, and later responses
     * then go to that view.
     */
    private ContractsSubmitOrder.IView viewSubmitOrder = null;

    public PresenterSubmitOrder(ContractsSubmitOrder.IView view) {
        this.viewSubmitOrder = view;
    }

    public void setviewSubmitOrder(ContractsSubmitOrder.IView view) {
        this.viewSubmitOrder = view;
    }

    @Override
    public void doSubmitOrder(String payPassword, ParamSubmitOrder paraSubmitOrder) {
        // payPassword is passed after the params here, the reverse of this method's own argument
        // order.
        ObmerelApi.doSubmitOrder(paraSubmitOrder,payPassword)
                .subscribe(new ApiLoadingSubscriber<ResponeSubmitOrder>() {
                    @Override
                    protected void onApiRequestSuccess(ResponeSubmitOrder data, String msg) {
                        // The response arrives asynchronously, so the view may have been detached
                        // since the request was sent.
                        if (viewSubmitOrder != null) {
                            // The whole response object is handed to the view, not just a field of
                            // it.
                            viewSubmitOrder.onSubmitOrderSuccess(data);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String errorMsg) {
                        if (viewSubmitOrder != null) {
                            viewSubmitOrder.onSubmitOrderFailure(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractsSubmitOrder.IView view) {
        // The argument is not used; whichever view is currently attached is cleared.
        viewSubmitOrder = null;
    }
}
