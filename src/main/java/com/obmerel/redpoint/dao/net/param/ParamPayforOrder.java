/*
 * Mutable request holder for paying an order: order id, pay type, price, red points and a sub
 * type. All are Strings, so amounts are carried as text.
 */
package com.obmerel.redpoint.dao.net.param;

/**
 * paytype 为 "0".."8" 的支付方式。
 */
public class ParamPayforOrder {
    private String orderid;
    /**
     * Stored as text and not range-checked here, so compare it with equals rather than ==.
     */
    private String paytype;
    private String price;
    private String redpoints;
    private String subType;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRedpoints() {
        return redpoints;
    }

    public void setRedpoints(String redpoints) {
        this.redpoints = redpoints;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
