/*
 * Registers a new account by sending ParamRegister through ObmerelApi and passes the resulting
 * ResponeLogin, or the failure message, to the attached view. Callbacks read the view field when
 * the response arrives, so a result after onViewDestroy has cleared it is ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractRegister;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamRegister;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;

// 注册
public class PresenterRegister implements ContractRegister.IPresenter {
    private ContractRegister.IView viewRegister = null;

    public PresenterRegister(ContractRegister.IView viewRegister) {
        this.viewRegister = viewRegister;
    }

    public void setViewRegister(ContractRegister.IView viewRegister) {
        this.viewRegister = viewRegister;
    }

    @Override
    public void doRegister(ParamRegister param) {
        // A successful registration yields a ResponeLogin, the same response type as a login,
        // which the view receives whole.
        ObmerelApi.doRegister(param).subscribe(new ApiLoadingSubscriber<ResponeLogin>() {
            @Override
            protected void onApiRequestSuccess(ResponeLogin responeBean, String msg) {
                if (viewRegister != null) {
                    viewRegister.onRegisterSuccessed(responeBean);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewRegister != null) {
                    viewRegister.onRegisterFailed(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractRegister.IView view) {
        // Clears the held view regardless of the argument; setViewRegister can attach another.
        this.viewRegister = null;
    }
}
