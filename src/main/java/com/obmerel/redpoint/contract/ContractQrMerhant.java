/*
 * A request taking a ParamMerchantId, the same parameter type the like, share and recommendation
 * contracts use, returns a ResponeQrMerhant or a failure message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeQrMerhant;

public interface ContractQrMerhant {
    interface IView {
        void onGetQrMerhantSuccessed(ResponeQrMerhant data);

        void onGetQrMerhantFailed(String msg);
    }

    interface IPresenter {
        void doGetQrMerhant(ParamMerchantId paramMerchantId);

        void onViewDestroy(IView view);
    }


}
