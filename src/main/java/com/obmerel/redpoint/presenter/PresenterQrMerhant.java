/*
 * Fetches merchant QR data for a ParamMerchantId through ObmerelApi and hands the parsed
 * ResponeQrMerhant, or the failure message, to the attached view. The single view field is read at
 * response time, so results arriving after onViewDestroy has cleared it are discarded.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractQrMerhant;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeQrMerhant;

public class PresenterQrMerhant implements ContractQrMerhant.IPresenter {
    private ContractQrMerhant.IView viewQrMerhant = null;

    public PresenterQrMerhant(ContractQrMerhant.IView viewQrMerhant) {
        this.viewQrMerhant = viewQrMerhant;
    }

    public void setviewQrMerhant(ContractQrMerhant.IView viewQrMerhant) {
        this.viewQrMerhant = viewQrMerhant;
    }

    @Override
    public void doGetQrMerhant(ParamMerchantId param) {
        // param is forwarded unchanged; success passes the whole response object, not the message.
        ObmerelApi.doGetQrMerhant(param).subscribe(new ApiLoadingSubscriber<ResponeQrMerhant>() {
            @Override
            protected void onApiRequestSuccess(ResponeQrMerhant responeBean, String msg) {
                if (viewQrMerhant != null) {
                    viewQrMerhant.onGetQrMerhantSuccessed(responeBean);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewQrMerhant != null) {
                    viewQrMerhant.onGetQrMerhantFailed(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractQrMerhant.IView view) {
        // Clears the view whatever argument is passed; setviewQrMerhant can attach one again.
        this.viewQrMerhant = null;
    }
}
