/*
 * Sends a coupon to a friend identified by area code and phone, then reports back to a view. On
 * success the view gets the server message and the phone the coupon went to; the response body is
 * not used.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractGiveFriendCoupon;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

import org.json.JSONObject;

public class PresenterGiveFriendCoupon implements ContractGiveFriendCoupon.IPresenter {

    private ContractGiveFriendCoupon.IView viewSendCoupon = null;


    public PresenterGiveFriendCoupon(ContractGiveFriendCoupon.IView view) {
        viewSendCoupon = view;
    }

    public void setViewSendCoupon(ContractGiveFriendCoupon.IView view) {
        viewSendCoupon = view;
    }

    @Override
    public void sendCouponToFriend(String giftId, final String areaCode, final String phone, String msg) {

        // Here msg is the caller's message sent with the coupon. Inside the success callback a
        // parameter of the same name shadows it and holds the server's reply instead.
        ObmerelApi.giveFriendCoupon(giftId, areaCode, phone, msg)
                .subscribe(new ApiLoadingSubscriber<JSONObject>() {

                    @Override
                    protected void onApiRequestSuccess(JSONObject data, String msg) {
                        if(viewSendCoupon != null) {
                            // phone is final so it can be echoed back to the view; the JSON data
                            // argument is unused.
                            viewSendCoupon.sendCouponSuccess(msg, phone);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if(viewSendCoupon != null) {
                            viewSendCoupon.sendCouponFailure(msg);
                        }
                    }
                });
        
    }

    @Override
    public void onViewDestroy(ContractGiveFriendCoupon.IView iView) {
        // Cleared whichever view is passed, so later responses are ignored.
        viewSendCoupon = null;
    }
}
