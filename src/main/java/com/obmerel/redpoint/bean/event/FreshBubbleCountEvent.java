/*
 * Immutable event with a nullable boxed row count and a state string, both set at construction.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 订单数变化后刷新角标。
 */
public class FreshBubbleCountEvent {
    private Integer rowCount;
    private String state;

    public FreshBubbleCountEvent(Integer rowCount, String state) {
        this.rowCount = rowCount;
        this.state = state;
    }
}
