/*
 * doGettLiJuanList takes a ParamtLiJuanList and an int pageIndex, and the success callback carries
 * a pageIndex beside the ResponeLiJuanList.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;

public interface ContractLiJuanList {
    interface IView{
        void onGettLiJuanListSuccess(ResponeLiJuanList data, int pageIndex);
        void onGettLiJuanListFailure(String err);
    }
    
    interface IPresenter{
        void doGettLiJuanList(ParamtLiJuanList listBean, int pageIndex);

        void onViewDestroy(IView view);
    }
}
