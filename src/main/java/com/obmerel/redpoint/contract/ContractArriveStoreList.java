package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.ArriveStoreBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractArriveStoreList {
    interface IView{
        /**
         * The callback carries the server message before the page, while the request takes page
         * first.
         */
        void onArriveStoreListSuccess(ListResponse<ArriveStoreBean> response, String msg, int page);
        void onArriveStoreFailure(String err);
    }
    
    interface IPresenter{
        //搜索关键词
        void getArriveStoreList(int page, String keyword, int type);
        void onViewDestroy(IView view);
    }
}
