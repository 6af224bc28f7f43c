/*
 * Three login requests, taking ParamLogin, ParamLoginThird or ParamBindingPhone, feed one view
 * callback pair.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;
import com.obmerel.redpoint.dao.net.param.ParamLogin;
import com.obmerel.redpoint.dao.net.param.ParamLoginThird;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;

public interface ContractLogin {
    interface IView {
        /**
         * All three login requests share this callback, so the callback itself does not say which
         * request produced the ResponeLogin.
         */
        void onLoginSuccessed(ResponeLogin responeLogin);

        void onLoginFailed(String msg);
    }

    interface IPresenter {
        void doLogin(ParamLogin param);

        void doLoginThird(ParamLoginThird param);

        void doThirdLoginBinndingPhone(ParamBindingPhone param);

        void onViewDestroy(IView view);
    }


}
