package com.obmerel.redpoint.contract;

public interface ContractGetPayQRcode {
    interface IView{
        void onGetPayQRcodeSuccess(Object data);
        void onGetPayQRcodeFailure(String err);
    }
    
    interface IPresenter{
        /**
         * All six arguments are Strings, so the compiler won't catch them swapped; keep this
         * order.
         */
        void doGetPayQRcode(String id, String orderId, String pub, String prv,String date ,String sign);

        void doGetPayQRcodePoint();
        void onViewDestroy(IView view);
    }
}
