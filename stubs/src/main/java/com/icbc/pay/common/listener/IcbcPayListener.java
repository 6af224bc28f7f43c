/*
 * Stand-in for the ICBC e-pay SDK: receives the outcome of an SDK page (code "0" = paid, "-200" = left unpaid).
 */
package com.icbc.pay.common.listener;

public interface IcbcPayListener {
    void status(int where, String code, String message);
}
