package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MallCanUseGifsCount;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;

public interface ContractMallCanUserGiftList {
    interface IView {
        /**
         * page and pageSize come back with the list so the view has the request's paging beside
         * its result.
         */
        void onGetCanUseCouponListSuccess(ListResponse<ResponeLiJuanList.DataBean> data, int page,int pageSize);
        void onGetCanUseCouponListFailure(String msg);
        void onGetMallCanUseGiftCountSuccess(MallCanUseGifsCount data);
        void onGetMallCanUseGiftCountFailure(String msg);
    }

    interface IPresenter {
         /**
          * merchantId is a String that sits between the two int paging arguments.
          */
         void doGetCanUseCouponList(int page,String merchantId,int pageSize);
         void doGetMallCanUseGiftCount(String merchantId);
         void onViewDestroy(IView view);
    }

}
