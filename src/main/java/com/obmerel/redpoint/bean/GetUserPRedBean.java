/*
 * Holds two ints read through getters only; both are 0 when absent.
 */
package com.obmerel.redpoint.bean;

public class GetUserPRedBean {
    private int pred;
    private int incomeToday;

    public int getPred() {
        return pred;
    }

    public int getIncomeToday() {
        return incomeToday;
    }
}
