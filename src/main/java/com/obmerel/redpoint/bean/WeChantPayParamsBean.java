package com.obmerel.redpoint.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数,交给 PayReq。
 */
public class WeChantPayParamsBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    @SerializedName("package")
    private String packageX;
    private String sign;
    private long timestamp;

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

    public long getTimestamp() {
        return timestamp;
    }
}
