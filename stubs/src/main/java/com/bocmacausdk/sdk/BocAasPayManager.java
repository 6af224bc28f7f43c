/*
 * Stand-in for the BOC Macau pay SDK: billing. No payment is made: every showPayView/pay answers unpaid
 * ({"resultCode":"-1",...}) through the BocAasCallBack on the main thread. Only a test's own code, setting
 * nextPayPaid, makes the next payment answer paid ({"resultCode":"1000",...}).
 */
package com.bocmacausdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BocAasPayManager {

    private static boolean nextPayPaid;
    private BocAasCallBack callBack;

    public BocAasPayManager(Context context) {
    }

    public void BocAasHandleUrl(BocAasCallBack callBack) {
        this.callBack = callBack;
    }

    public void showPayView(Activity activity, String payToken, String publicKey, String supportPayType,
                            String merchantMarketInformation, String lang) {
        answer();
    }

    public void pay(Activity activity, String payType, String payOrder) {
        answer();
    }

    private void answer() {
        String result = nextPayPaid ? "{\"resultCode\":\"1000\",\"resultMsg\":\"paid\"}"
                : "{\"resultCode\":\"-1\",\"resultMsg\":\"not paid\"}";
        nextPayPaid = false;
        BocAasCallBack target = callBack;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.callback(result));
        }
    }
}
