package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractGetShoppingList {
    interface IView{
        /**
         * page and isFresh come from the request; isPredExchange and isSeckill tell which of a
         * search's lists this is (both false for the mall list).
         */
        void onGetShoppingListSuccess(ListResponse<MallHomeBean> goods, int page, boolean isPredExchange, boolean isSeckill, boolean isFresh);
        void onGetShoppingListFailure(String err);
    }
    
    interface IPresenter{
        void getShoppingList(ParamGetGoodsList paramGetGoodsList, int page, int limit, boolean isSearch, boolean isFresh, int communityId, int seckillStatus);
        void onViewDestroy(IView view);
    }
}
