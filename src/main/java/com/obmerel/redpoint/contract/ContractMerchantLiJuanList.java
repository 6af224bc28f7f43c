/*
 * A paged request takes a ParamtLiJuanList plus a separate page int. The success callback receives
 * the whole ResponeLiJuanList with a page, and failure receives only a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;

public interface ContractMerchantLiJuanList {
    interface IView {
        void onGettLiJuanListSuccess(ResponeLiJuanList responeLiJuanList, int page);

        void onGettLiJuanListFailure(String msg);
    }

    interface IPresenter {
         void doGettLiJuanList(ParamtLiJuanList paramtLiJuanList,int page);

        void onViewDestroy(IView view);
    }

}
