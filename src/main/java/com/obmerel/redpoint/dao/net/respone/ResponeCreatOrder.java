/*
 * Carries a single order id string, exposed only through a getter.
 */
package com.obmerel.redpoint.dao.net.respone;

public class ResponeCreatOrder {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
