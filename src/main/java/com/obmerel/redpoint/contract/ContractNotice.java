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
          * page comes before type here; both are ints, so a swap compiles. type is sent only when
          * needType is true.
          */
         void getNoticeData(int page,int type, boolean needType);
         void readAllNotice(int type,boolean needType);
         void deleteNotice(int type,int id);
         void onViewDestroy(IView view);
    }

}
