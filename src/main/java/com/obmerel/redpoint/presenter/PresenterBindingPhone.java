/*
 * Submits phone binding data through ObmerelApi.doBinndingPhone and reports the outcome to the
 * held view, passing a ResponeLogin and the message on success.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractBinndingPhone;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;

public class PresenterBindingPhone implements ContractBinndingPhone.IPresenter {

    /**
     * Null after onViewDestroy; setViewBinndingPhone can swap it.
     */
    private ContractBinndingPhone.IView viewBinndingPhone = null;

    public PresenterBindingPhone(ContractBinndingPhone.IView iView) {
        this.viewBinndingPhone = iView;
    }

    public void setViewBinndingPhone(ContractBinndingPhone.IView viewBinndingPhone) {
        this.viewBinndingPhone = viewBinndingPhone;
    }


    @Override
    public void doSubmitBinndingPhone(ParamBindingPhone paramBindingPhone) {
        // The ParamBindingPhone object is passed on unchanged, and the success body is parsed as
        // ResponeLogin.
        ObmerelApi.doBinndingPhone(paramBindingPhone).subscribe(new ApiLoadingSubscriber<ResponeLogin>() {
            @Override
            protected void onApiRequestSuccess(ResponeLogin response, String msg) {
                if (null != viewBinndingPhone) {
                    // Unlike most presenters here, both the response and the msg are forwarded on
                    // success.
                    viewBinndingPhone.onBinndingPhoneSuccess(response,msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (null != viewBinndingPhone) {
                    viewBinndingPhone.onBinndingPhoneFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractBinndingPhone.IView view) {
        // Clears the view whatever is passed in.
        viewBinndingPhone = null;
    }
}
