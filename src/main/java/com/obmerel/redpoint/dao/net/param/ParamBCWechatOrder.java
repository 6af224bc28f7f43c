/*
 * Mutable request holder with a user token, an order id and a price, each a String left null until
 * set; the price is stored as text and is never parsed here.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamBCWechatOrder {
    private String userToken;
    private String orderId;
    private String price;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
