package com.obmerel.redpoint.contract;

public interface ContractGetPublickey {
    interface IView{
        void onPublickeySucess(String response);
        void onPublickeyFail(String err);
    }
    
    interface IPresenter{
        /**
         * payPassword is a String, and success returns the response as a String.
         */
        void getPublickey(String payPassword);
        void onViewDestroy(IView view);
    }
}
