/*
 * Three presenter requests are paired with three success callbacks, and each of those callbacks
 * carries a page.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MaanbokSeckillTimelineBean;
import com.obmerel.redpoint.bean.MaanbokTimelineProductsBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

import java.util.List;

public interface ContractGetSeckillList {
    interface IView {
        void onGetSeckillListSuccess(ListResponse<MallHomeBean> goods, int page);

        /**
         * This is the failure paired with onGetSeckillListSuccess, though it is named for the
         * shopping list.
         */
        void onGetShoppingListFailure(String err);

        void onGetMaanbokSeckillTimelineListSuccess(List<MaanbokSeckillTimelineBean> list, int page);

        void onGetMaanbokSeckillTimelineListFailure(String err);

        void onGetMaanbokSeckillListSuccess(MaanbokTimelineProductsBean response, int page);

        void onGetMaanbokSeckillListFailure(String err);
    }

    interface IPresenter {
        /**
         * seckillStatus -1 asks for every seckill status.
         */
        void getShoppingList(ParamGetGoodsList paramGetGoodsList, int page, int limit, int communityId, int seckillStatus);
        /**
         * pageSize here plays the part that limit plays in getShoppingList, and the timeline
         * arrives as a plain List rather than a wrapper bean.
         */
        void getMaanbokSeckillTimelineList(int page, int pageSize);
        /**
         * start and end are Strings, so their format is not checked by type.
         */
        void getMaanbokSeckillList(int page, int pageSize, String start, String end);
        void onViewDestroy(IView view);
    }
}
