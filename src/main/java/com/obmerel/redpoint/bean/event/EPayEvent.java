/*
 * Immutable event wrapping one string payload, fixed at construction and read back unchanged.
 */
package com.obmerel.redpoint.bean.event;

public class EPayEvent {
    private String data;

    public EPayEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
