/*
 * Pairs a like request, taking a ParamMerchantId and an int position, with view callbacks carrying
 * a DolikeBean plus a position, or a failure message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;

public interface ContractLike {
    interface IView {
        void onLikeSuccess(DolikeBean data, int position);
        void onLikeFailure(String msg);
    }

    interface IPresenter {
        void doLike(ParamMerchantId paramMerchantId, int position);
        void onViewDestroy(IView view);
    }
}
