/*
 * Runs three login routes (a plain login from ParamLogin, a third-party login, and binding a phone
 * to a third-party login) and funnels all of them into the same two view callbacks. Each route
 * calls a different ObmerelApi method but expects a ResponeLogin, so the callback alone does not
 * tell the view which route succeeded. The view can be swapped with setViewLogin and is cleared by
 * onViewDestroy, and every callback checks it first.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractLogin;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;
import com.obmerel.redpoint.dao.net.param.ParamLogin;
import com.obmerel.redpoint.dao.net.param.ParamLoginThird;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;

public class PresenterLogin implements ContractLogin.IPresenter {

    /**
     * Shared by all three routes; whichever view is set when a reply arrives receives it.
     */
    private ContractLogin.IView viewLogin = null;

    public PresenterLogin(ContractLogin.IView viewLogin) {
        this.viewLogin = viewLogin;
    }

    public void setViewLogin(ContractLogin.IView viewLogin) {
        this.viewLogin = viewLogin;
    }

    /**
     * The success msg is not used; only the ResponeLogin reaches the view, and on failure only the
     * message text does.
     */
    @Override
    public void doLogin(ParamLogin paramLogin) {
        ObmerelApi.mLogin(paramLogin).subscribe(new ApiLoadingSubscriber<ResponeLogin>() {
            @Override
            protected void onApiRequestSuccess(ResponeLogin response, String msg) {
                if (viewLogin != null) {
                    viewLogin.onLoginSuccessed(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewLogin != null) {
                    viewLogin.onLoginFailed(msg);
                }
            }
        });
    }

    /**
     * Handled exactly like doLogin; only the ObmerelApi call differs.
     */
    @Override
    public void doLoginThird(ParamLoginThird paramLoginThird) {
        ObmerelApi.doLoginThird(paramLoginThird).subscribe(new ApiLoadingSubscriber<ResponeLogin>() {
            @Override
            protected void onApiRequestSuccess(ResponeLogin response, String msg) {
                if (viewLogin != null) {
                    viewLogin.onLoginSuccessed(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewLogin != null) {
                    viewLogin.onLoginFailed(msg);
                }
            }
        });
    }

    /**
     * A successful phone binding is reported through onLoginSuccessed with the returned
     * ResponeLogin, the same as a normal login.
     */
    @Override
    public void doThirdLoginBinndingPhone(ParamBindingPhone paramBindingPhone) {
        ObmerelApi.doThirdLoginBingPhone(paramBindingPhone).subscribe(new ApiLoadingSubscriber<ResponeLogin>() {
            @Override
            protected void onApiRequestSuccess(ResponeLogin response, String msg) {
                if (viewLogin != null) {
                    viewLogin.onLoginSuccessed(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewLogin != null) {
                    viewLogin.onLoginFailed(msg);
                }
            }
        });
    }


    /**
     * destroyedView is ignored; the held view is always cleared.
     */
    @Override
    public void onViewDestroy(ContractLogin.IView destroyedView) {
        viewLogin = null;
    }
}
