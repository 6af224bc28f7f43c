/*
 * Both presenter calls share the same view callbacks, and the success value is a plain Object that
 * the view has to cast to use.
 */
package com.obmerel.redpoint.contract;

public interface ContractGetPayQRcode {
    interface IView{
        void onGetPayQRcodeSuccess(Object data);
        void onGetPayQRcodeFailure(String err);
    }
    
    interface IPresenter{
        void doGetPayQRcode(String userId, String pred, String userGiftId, String payPassword,String imei ,String payType);

        void doGetPayQRcodePoint();
        void onViewDestroy(IView view);
    }
}
