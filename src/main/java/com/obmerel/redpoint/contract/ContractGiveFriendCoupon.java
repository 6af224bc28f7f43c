/*
 * All four request arguments are Strings, so their order matters, and success gets a message plus
 * the phone.
 */
package com.obmerel.redpoint.contract;

public interface ContractGiveFriendCoupon {
    interface IView{
        void sendCouponSuccess(String msg, String phone);
        void sendCouponFailure(String err);
    }
    
    interface IPresenter{
        void sendCouponToFriend(String giftId, String areaCode, String phone, String msg);
        void onViewDestroy(IView view);
    }
}
