/*
 * Carries an id and a refund-start reason as strings. Both are null until set, and same-package
 * code can reach the fields directly.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamId {
    String id;
    String refundStartReason;

    public String getRefundStartReason() {
        return refundStartReason;
    }

    public void setRefundStartReason(String refundStartReason) {
        this.refundStartReason = refundStartReason;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
