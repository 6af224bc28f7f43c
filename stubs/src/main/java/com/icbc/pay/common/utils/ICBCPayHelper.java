/*
 * Stand-in for the ICBC e-pay SDK: billing. It opens no bank page. pay() answers through the listener, on the
 * main thread, that the user left it unpaid (where 1, code "-200"); only a test's own code, setting
 * nextPayPaid, makes the next pay() answer paid (code "0"). The other pages (payment code, card binding,
 * management, bill, coupons) open nothing and answer nothing.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.pay.common.listener.IcbcPayListener;

public class ICBCPayHelper {

    private static IcbcPayListener listener;
    private static boolean nextPayPaid;

    public static void setResponseListener(IcbcPayListener payListener) {
        listener = payListener;
    }

    /** Forgets the listener (the screen that set it is closing). */
    public static void clearData() {
        listener = null;
    }

    public static void pay(Activity activity, String json) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        IcbcPayListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.status(1, paid ? "0" : "-200", paid ? "paid" : "not paid"));
        }
    }

    public static void paymentCodePaw(Activity activity, String data) {
    }

    public static void showPaymentCode(Activity activity, String json, String type, String mode) {
    }

    public static void Bind(Activity activity, String json) {
    }

    public static void payMange(Activity activity, String json) {
    }

    public static void bill(Activity activity, String json) {
    }

    public static void getCouponList(Activity activity, String json) {
    }
}
