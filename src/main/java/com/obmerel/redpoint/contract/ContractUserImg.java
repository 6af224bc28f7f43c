package com.obmerel.redpoint.contract;

public interface ContractUserImg {
    interface IView {
        void onModifyUserImgSuccess(String msg);
        void onModifyUserImgFail(String msg);
    }
    interface IPresenter {
         /**
          * Takes the user id explicitly; both outcomes report only message strings.
          */
         void doModifyUserImg(String userId,String headUrl);
        void onViewDestroy();
    }

}
