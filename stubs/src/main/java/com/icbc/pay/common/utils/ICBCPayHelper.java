package com.icbc.pay.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.pay.common.listener.IcbcPayListener;

/**
 * Stand-in for the ICBC e-pay SDK: billing. It opens no bank page; each call answers through the listener on the
 * main thread that the user left it unpaid (code "-200"). Only a test's own call to setNextPayPaid(true) makes
 * the next pay() answer paid (code "0"). where: 1 pay, 2 paymentCodePaw, 3 showPaymentCode, 4 Bind, 5 payMange,
 * 6 bill, 7 getCouponList.
 */
public class ICBCPayHelper {

    private static IcbcPayListener listener;
    private static boolean nextPayPaid;

    /** For tests only: the next pay() answers paid. */
    public static void setNextPayPaid(boolean paid) {
        nextPayPaid = paid;
    }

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
        answer(1, paid);
    }

    public static void paymentCodePaw(Activity activity, String data) {
        answer(2, false);
    }

    public static void showPaymentCode(Activity activity, String json, String type, String mode) {
        answer(3, false);
    }

    public static void Bind(Activity activity, String json) {
        answer(4, false);
    }

    public static void payMange(Activity activity, String json) {
        answer(5, false);
    }

    public static void bill(Activity activity, String json) {
        answer(6, false);
    }

    public static void getCouponList(Activity activity, String json) {
        answer(7, false);
    }

    private static void answer(int where, boolean paid) {
        IcbcPayListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.status(where, paid ? "0" : "-200", paid ? "paid" : "not paid"));
        }
    }
}
