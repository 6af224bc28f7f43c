package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractMallOrderList {
    interface IView {
        void onMallOrderListSuccessed(ListResponse<MallOrderListBean> responeMyMerchantList, int page);

        void onMallOrderListFailed(String msg);
    }

    interface IPresenter {
        /**
         * tradeState comes before page here; both are ints, so a swap still compiles.
         */
        void getMallOrderList(int tradeState,int page);

        void onViewDestroy(IView view);
    }


}
