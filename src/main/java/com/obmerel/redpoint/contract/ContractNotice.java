package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.NoticeBean;

public interface ContractNotice {
    interface IView {
        void onNoticeDataSuccess(NoticeBean data, int page);
        void onNoticeDataFailure(String msg);
        /**
         * Read-all and delete report only message strings.
         */
        void readAllNoticeSuccess(String msg);
        void readAllNoticeFailure(String msg);
        void deleteNoticeSuccess(String msg);
        void deleteNoticeFailure( String msg);
    }

    interface IPresenter {
         /**
          * pageSize comes before page here, unlike ContractMallOrderList; both are ints, so a swap
          * compiles.
          */
         void getNoticeData(int pageSize,int page, boolean isRefresh);
         void readAllNotice(int type,boolean isAll);
         void deleteNotice(int id,int type);
         void onViewDestroy(IView view);
    }

}
