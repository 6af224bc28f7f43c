/*
 * Immutable holder for one integer pay status, set once in the constructor and read through
 * getPayStatus.
 */
package com.obmerel.redpoint.entity;

public class WXPayEntryEntity {
    private int payStatus;

    public WXPayEntryEntity(int code) {
        this.payStatus = code;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
