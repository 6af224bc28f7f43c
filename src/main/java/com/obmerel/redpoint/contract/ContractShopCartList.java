/*
 * A paged cart list request takes an isRefresh flag. The success callback carries a ListResponse
 * of ShopCartListBean items together with a page and a refresh boolean.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractShopCartList {
    interface IView {
        void onShopCartListSuccess(ListResponse<ShopCartListBean> data, int page, boolean refresh);
        void onShopCartListFailure(String msg);
    }

    interface IPresenter {
         void getShopCartList(int page,boolean isRefresh);
         void onViewDestroy(IView view);
    }
}
