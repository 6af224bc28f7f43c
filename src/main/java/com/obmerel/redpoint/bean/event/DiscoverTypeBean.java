/*
 * Immutable event carrying one int list-style value, set once in the constructor.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 发现页列表样式切换:1 或 2。
 */
public class DiscoverTypeBean {
    private int type;

    public DiscoverTypeBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
