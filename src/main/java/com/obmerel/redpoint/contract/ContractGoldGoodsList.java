/*
 * doGetGoldGoods takes an int price, success returns a GoldGoodsBean, and onViewDestroy takes no
 * view.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GoldGoodsBean;

public interface ContractGoldGoodsList {
    interface IView{
        void onGetGoldGoodsSuccess(GoldGoodsBean bean);
        void onGetGoldGoodsFail(String err);
    }
    
    interface IPresenter{
        void doGetGoldGoods(int price);
        void onViewDestroy();
    }
}
