/*
 * Carries one integer count named predFreezeCount, set in the constructor, and prints it from
 * toString.
 */
package com.obmerel.redpoint.bean.event;

public class IsShowFreezeDialogEvent {
    private int predFreezeCount;

    /**
     * The count is stored exactly as given; no range check is made, so zero or negative values are
     * kept as well.
     */
    public IsShowFreezeDialogEvent(int predFreezeCount) {
        this.predFreezeCount = predFreezeCount;
    }

    public int getPredFreezeCount() {
        return predFreezeCount;
    }

    public void setPredFreezeCount(int predFreezeCount) {
        this.predFreezeCount = predFreezeCount;
    }

    @Override
    public String toString() {
        return "IsShowFreezeDialogEvent{" +
                "predFreezeCount=" + predFreezeCount +
                '}';
    }
}
