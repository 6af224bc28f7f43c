/*
 * Holds one orderId string; unlike ResponeCreatOrder's orderid, the key is camel-cased.
 */
package com.obmerel.redpoint.dao.net.respone;

public class ResponeSubmitOrder {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
