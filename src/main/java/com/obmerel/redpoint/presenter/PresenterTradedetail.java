/*
 * Fetches the detail of one trade, selected by the id in ParamId, and forwards it to the view. The
 * single view field is the only state. It is assigned by the constructor or setter and set to null
 * in onViewDestroy. Each callback checks it before calling the view, so a reply that arrives after
 * the view is destroyed goes nowhere.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractTradedetail;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamId;
import com.obmerel.redpoint.dao.net.respone.ResponeTradedetail;

/**      
 * 类名称：PresenterTradedetail       
 */
public class PresenterTradedetail implements ContractTradedetail.IPresenter {

    private ContractTradedetail.IView viewTradedetail = null;

    public PresenterTradedetail(ContractTradedetail.IView view) {
        this.viewTradedetail = view;
    }

    public void setviewTradedetail(ContractTradedetail.IView viewTradedetail) {
        this.viewTradedetail = viewTradedetail;
    }

    @Override
    public void doGetTradedetail(ParamId paramId) {
        ObmerelApi.doGetTradedetail(paramId)
                .subscribe(new ApiLoadingSubscriber<ResponeTradedetail>() {
                    @Override
                    protected void onApiRequestSuccess(ResponeTradedetail data, String msg) {
                        // The view may have been detached while the request was in flight.
                        if (viewTradedetail != null) {
                            // The full ResponeTradedetail is handed over unchanged.
                            viewTradedetail.onGetTradedetailSuccessed(data);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String errorMsg) {
                        if (viewTradedetail != null) {
                            viewTradedetail.onGetTradedetailFailed(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractTradedetail.IView view) {
        // Drops the view reference regardless of which view is passed.
        viewTradedetail = null;
    }
}
