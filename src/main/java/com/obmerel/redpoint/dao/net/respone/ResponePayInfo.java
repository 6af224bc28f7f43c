/*
 * Read-only pay information: merchant id and name, a percent, user and original amounts, two int
 * amounts and a list of int payment type codes.
 */
package com.obmerel.redpoint.dao.net.respone;

import java.util.List;

/**
 * 预支付信息(POST order/prePay)。
 */
public class ResponePayInfo {
    private int merId;
    private String merName;
    private String percent;
    /**
     * userPay and originalPrice arrive as strings while predPay and userPred are ints, so mixing
     * them needs parsing first.
     */
    private String userPay;
    private String originalPrice;
    private int predPay;
    private int userPred;
    private List<Integer> payTypes;

    public int getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    public String getPercent() {
        return percent;
    }

    public String getUserPay() {
        return userPay;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getPredPay() {
        return predPay;
    }

    public int getUserPred() {
        return userPred;
    }

    public List<Integer> getPayTypes() {
        return payTypes;
    }
}
