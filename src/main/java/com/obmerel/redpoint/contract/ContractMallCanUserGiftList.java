package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MallCanUseGifsCount;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;

public interface ContractMallCanUserGiftList {
    interface IView {
        /**
         * page and status come back with the list so the view has the request's paging and
         * status beside its result.
         */
        void onGetCanUseCouponListSuccess(ListResponse<ResponeLiJuanList.DataBean> data, int page,int status);
        void onGetCanUseCouponListFailure(String msg);
        void onGetMallCanUseGiftCountSuccess(MallCanUseGifsCount data);
        void onGetMallCanUseGiftCountFailure(String msg);
    }

    interface IPresenter {
         /**
          * amount is a String that sits between the two int arguments page and status.
          */
         void doGetCanUseCouponList(int page,String amount,int status);
         void doGetMallCanUseGiftCount(String amount);
         void onViewDestroy(IView view);
    }

}
