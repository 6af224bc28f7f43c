/*
 * Wraps one info string that can only be read through its getter.
 */
package com.obmerel.redpoint.dao.net.respone;

/**
 * info 为支付宝下单串。
 */
public class ResponeAliOrder {
    private String info;

    public String getInfo() {
        return info;
    }
}
