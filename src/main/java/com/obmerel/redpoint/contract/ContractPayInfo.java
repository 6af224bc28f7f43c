/*
 * A pay info request by ParamPayInfo whose view receives a ResponePayInfo on success or a message
 * string on failure.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponePayInfo;

public interface ContractPayInfo {
    interface IView {
        void onGetPayInfoSuccessed(ResponePayInfo data);

        void onGetPayInfoFailed(String msg);
    }

    interface IPresenter {
         void doGetPayInfo(ParamPayInfo paramPayInfo);

        void onViewDestroy(IView view);
    }

}
