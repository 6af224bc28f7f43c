package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.ArriveStoreBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractArriveStoreList {
    interface IView{
        /**
         * The callback order is keyword then page, but the request takes page then keyword, so
         * don't mix them up.
         */
        void onArriveStoreListSuccess(ListResponse<ArriveStoreBean> response, String keyword, int page);
        void onArriveStoreFailure(String err);
    }
    
    interface IPresenter{
        //搜索关键词
        void getArriveStoreList(int page, String keyword, int pageSize);
        void onViewDestroy(IView view);
    }
}
