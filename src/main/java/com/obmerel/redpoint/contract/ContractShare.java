/*
 * Two share requests by ParamMerchantId, a plain one and a goods one, sit beside a parameterless
 * applet share. IView has two callback pairs, each success carrying a ResponeShare and each
 * failure a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;

public interface ContractShare {
    interface IView {
        void onGetShareSuccess(ResponeShare data);
        void onGetShareFailure(String msg);
        void onGetAppletShareSuccess(ResponeShare data);
        void onGetAppletShareFailure(String msg);
    }

    interface IPresenter {
         void doGetShare(ParamMerchantId paramMerchantId);
        void doGetShareGood(ParamMerchantId paramMerchantId);
         void doGetAppletShare();

        void onViewDestroy(IView view);
    }

}
