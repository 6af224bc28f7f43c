/*
 * Requests a payment QR code from the server and reports the result to one view. Both request
 * methods subscribe to an ObmerelApi call and hand either the success data or the failure message
 * to the same pair of view callbacks. The view cannot tell from the callback which request
 * produced a result. The view field is checked when each response arrives, so results that come
 * back after onViewDestroy are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractGetPayQRcode;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterGetPayQRcode implements ContractGetPayQRcode.IPresenter {

    private static final String TAG = "PresenterGetPayQRcode";
    /**
     * Set by the constructor or setter and cleared by onViewDestroy. Callbacks read it when the
     * response arrives, not when the request was sent.
     */
    private ContractGetPayQRcode.IView viewGetPayQRcode = null;

    public PresenterGetPayQRcode(ContractGetPayQRcode.IView view) {
        viewGetPayQRcode = view;
    }
    public void setViewGetPayQRcode(ContractGetPayQRcode.IView view) {
        viewGetPayQRcode = view;
    }

    @Override
    public void doGetPayQRcode(final String userId, final String pred, final String userGiftId
            , final String payPassword, final String imei, final String payType) {
        // All six arguments go to the API unchanged, and the raw response object reaches the view
        // without conversion.
        ObmerelApi.doGetPayQRcode(userId, pred, userGiftId, payPassword, imei, payType)
                .subscribe(new ApiSubscriber<Object>() {

                    @Override
                    protected void onApiRequestSuccess(Object data, String msg) {
                        if(viewGetPayQRcode != null) {
                            viewGetPayQRcode.onGetPayQRcodeSuccess(data);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if(viewGetPayQRcode != null) {
                            viewGetPayQRcode.onGetPayQRcodeFailure(msg);
                        }
                    }
                });
    }
    //点数
    @Override
    public void doGetPayQRcodePoint() {
        // Takes no arguments but shares onGetPayQRcodeSuccess and onGetPayQRcodeFailure with
        // doGetPayQRcode. A view that issues both requests gets both results through that one
        // pair.
        ObmerelApi.doGetPayQRcodePoint()
                .subscribe(new ApiSubscriber<Object>() {

                    @Override
                    protected void onApiRequestSuccess(Object data, String msg) {
                        if(viewGetPayQRcode != null) {
                            viewGetPayQRcode.onGetPayQRcodeSuccess(data);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if(viewGetPayQRcode != null) {
                            viewGetPayQRcode.onGetPayQRcodeFailure(msg);
                        }
                    }
                });
    }


    @Override
    public void onViewDestroy(ContractGetPayQRcode.IView iView) {
        // The argument is ignored; the field is cleared whichever view is passed.
        viewGetPayQRcode = null;
    }
}
