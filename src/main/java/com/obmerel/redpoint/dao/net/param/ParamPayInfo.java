/*
 * Mutable request holder pairing an order id with a user id; both Strings are left null until set.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamPayInfo {
    private String orderid;
    private String userId;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
