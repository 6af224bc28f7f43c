package com.obmerel.redpoint.contract;

public interface ContractGiveFriendCoupon {
    interface IView{
        void sendCouponSuccess(String orderId, String pwd);
        void sendCouponFailure(String err);
    }
    
    interface IPresenter{
        /**
         * All four arguments are Strings, so a swapped order still compiles.
         */
        void sendCouponToFriend(String phone, String prv, String couponId, String userId);
        void onViewDestroy(IView view);
    }
}
