/*
 * A registration request takes ParamRegister. Success returns ResponeLogin, the same type the
 * login contract returns, and failure returns a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamRegister;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;

public interface ContractRegister {
    interface IView {
        void onRegisterSuccessed(ResponeLogin data);

        void onRegisterFailed(String msg);
    }

    interface IPresenter {
         void doRegister(ParamRegister param);

        void onViewDestroy(IView view);
    }

}
