package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MaanbokShopCarBean;

public interface ContractMaanbokShopCart {
    interface IView {
        void onShopCartListSuccess(MaanbokShopCarBean data, int page, boolean refresh);
        void onShopCartListFailure(String msg);
    }

    interface IPresenter {
         /**
          * Argument order is page, isRefresh, channelId, so the two ints are not adjacent.
          */
         void getShopCartList(int page,boolean isRefresh,int channelId);
         void onViewDestroy(IView view);
    }
}
