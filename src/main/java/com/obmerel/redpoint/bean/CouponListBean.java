/*
 * Read-only record of one exchanged item: a name, an exchange code, an image string and a time
 * kept as a long.
 */
package com.obmerel.redpoint.bean;

/**
 * 已兑换的礼品券(GET usergift/exchange)。
 */
public class CouponListBean {
    private String name;
    private String exchangeCode;
    private long exchangeTime;
    private String img;

    public String getName() {
        return name;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    /**
     * Returns the raw long as received; it is 0 when the field was never filled.
     */
    public long getExchangeTime() {
        return exchangeTime;
    }

    public String getImg() {
        return img;
    }
}
