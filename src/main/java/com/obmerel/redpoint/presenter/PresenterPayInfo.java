/*
 * Requests payment details with ParamPayInfo through ObmerelApi and passes the parsed
 * ResponePayInfo, or the failure message, to the attached view. Callbacks check the view field on
 * arrival, so a response after onViewDestroy is ignored; setviewPayInfo can attach a new view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractPayInfo;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponePayInfo;

public class PresenterPayInfo implements ContractPayInfo.IPresenter {
    private ContractPayInfo.IView viewPayInfo = null;

    public PresenterPayInfo(ContractPayInfo.IView viewPayInfo) {
        this.viewPayInfo = viewPayInfo;
    }

    public void setviewPayInfo(ContractPayInfo.IView viewPayInfo) {
        this.viewPayInfo = viewPayInfo;
    }

    @Override
    public void doGetPayInfo(ParamPayInfo param) {
        // On success the view receives the full response object; on failure it receives only the
        // message.
        ObmerelApi.doGetPayInfo(param).subscribe(new ApiLoadingSubscriber<ResponePayInfo>() {
            @Override
            protected void onApiRequestSuccess(ResponePayInfo responeBean, String msg) {
                if (viewPayInfo != null) {
                    viewPayInfo.onGetPayInfoSuccessed(responeBean);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewPayInfo != null) {
                    viewPayInfo.onGetPayInfoFailed(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractPayInfo.IView view) {
        // Clears the view regardless of the argument.
        this.viewPayInfo = null;
    }
}
