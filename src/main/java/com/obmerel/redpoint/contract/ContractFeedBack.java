package com.obmerel.redpoint.contract;

public interface ContractFeedBack {
    interface IView{
        void upFeedBackSuccess(String msg);
        void upFeedBackFailure(String err);
    }
    
    interface IPresenter{
        /**
         * All three arguments are Strings, imgUrl included, so a swapped order still compiles.
         */
        void upFeedBack(String imgUrl, String contact, String content);
        void onViewDestroy(IView view);
    }
}
