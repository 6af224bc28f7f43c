/*
 * Carries two int counters with getters, setters and toString; as primitives they read 0 until set
 * and can never be null.
 */
package com.obmerel.redpoint.bean;

public class MallCanUseGifsCount {

    private int canUseCount;
    private int notUseCount;

    public int getCanUseCount() {
        return canUseCount;
    }

    public void setCanUseCount(int canUseCount) {
        this.canUseCount = canUseCount;
    }

    public int getNotUseCount() {
        return notUseCount;
    }

    public void setNotUseCount(int notUseCount) {
        this.notUseCount = notUseCount;
    }

    @Override
    public String toString() {
        return "MallCanUseGifsCount{" +
                "canUseCount=" + canUseCount +
                ", notUseCount=" + notUseCount +
                '}';
    }
}
