/*
 * A plain mutable holder of three strings, each read and written through its own getter and setter
 * pair.
 */
package com.obmerel.redpoint.bean;

public class CashBoxBean {
    private String title;
    private String pred;
    private String getPred;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPred() {
        return pred;
    }

    public void setPred(String pred) {
        this.pred = pred;
    }

    /**
     * The field is itself named getPred, so its accessors carry a doubled prefix and are separate
     * from getPred, which reads the other field.
     */
    public String getGetPred() {
        return getPred;
    }

    public void setGetPred(String getPred) {
        this.getPred = getPred;
    }
}
