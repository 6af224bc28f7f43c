/*
 * Wraps one integer named pred, set at construction and readable or replaceable through its
 * accessors.
 */
package com.obmerel.redpoint.bean.event;

public class ExchangeSuccessEvent {
    int pred;

    public ExchangeSuccessEvent(int pred) {
        this.pred = pred;
    }

    public int getPred() {
        return pred;
    }

    public void setPred(int pred) {
        this.pred = pred;
    }
}
