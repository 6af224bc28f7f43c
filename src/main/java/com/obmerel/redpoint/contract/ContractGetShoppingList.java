package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractGetShoppingList {
    interface IView{
        /**
         * This shares page, isRefresh and isAddPro with the request; isRemovePro has no request
         * counterpart, and type and pos have none here.
         */
        void onGetShoppingListSuccess(ListResponse<MallHomeBean> goods, int page, boolean isRefresh, boolean isAddPro, boolean isRemovePro);
        void onGetShoppingListFailure(String err);
    }
    
    interface IPresenter{
        void getShoppingList(ParamGetGoodsList paramGetGoodsList, int page, int pageSize, boolean isRefresh, boolean isAddPro, int type, int pos);
        void onViewDestroy(IView view);
    }
}
