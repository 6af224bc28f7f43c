/*
 * Read-only set of payment request values: app and partner ids, a prepay id, a nonce, a package
 * string, a signature and an int timestamp.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.google.gson.annotations.SerializedName;

/**
 * 微信预支付参数(POST prepay),交给 PayReq。
 */
public class ResponseBCWechatOrder {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * package is a Java reserved word, so the field is named packageX and this annotation maps it
     * to the JSON key.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private int timestamp;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public int getTimestamp() {
        return timestamp;
    }
}
