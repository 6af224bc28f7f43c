/*
 * Immutable event carrying one status string, set in the constructor and returned unchanged by
 * getStatus.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 刷新某个状态("" 为全部)的订单列表。
 */
public class FreshOrderStatusEvent {
    private String status;

    public FreshOrderStatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
