/*
 * Immutable event carrying one int position, fixed at construction and returned by getPosition.
 */
package com.obmerel.redpoint.bean.event;

public class FreshPayAddressEvent {
    private int position;

    public FreshPayAddressEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
