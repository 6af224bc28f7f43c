/*
 * Read-only holder for an order id and two payment amounts kept as strings, exposed through
 * getters only.
 */
package com.obmerel.redpoint.bean;

/**
 * 商城/第三方预下单结果。
 */
public class AdvancePaymentBean {
    private String orderId;
    private String userPay;
    private String onlinePay;

    public String getOrderId() {
        return orderId;
    }

    public String getUserPay() {
        return userPay;
    }

    public String getOnlinePay() {
        return onlinePay;
    }
}
