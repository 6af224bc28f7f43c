/*
 * A request by ParamMerchantId whose success returns a DolikeBean, the same bean type the like
 * contract returns, but without a position.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;

public interface ContractTuijian {
    interface IView {
        void onTuijianSuccess(DolikeBean data);
        void onTuijianFailure(String msg);
    }

    interface IPresenter {
        void doTuijian(ParamMerchantId paramMerchantId);
        void onViewDestroy(IView view);
    }


}
