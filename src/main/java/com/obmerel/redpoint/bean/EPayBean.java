/*
 * Carries the parameters of a payment call, all as Strings, behind getters and setters. No method
 * builds a request, joins the values or checks any of them.
 */
package com.obmerel.redpoint.bean;

public class EPayBean {
    /**
     * openUrl is stored apart from the other values, and nothing here appends them to it.
     */
    private String openUrl;
    private String areaCode;
    private String appID;
    private String appCustID;
    /**
     * The underscore is kept in the accessor names as well, giving getDse_locale and
     * setDse_locale.
     */
    private String dse_locale;
    private String merID;
    private String token;

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppCustID() {
        return appCustID;
    }

    public void setAppCustID(String appCustID) {
        this.appCustID = appCustID;
    }

    public String getDse_locale() {
        return dse_locale;
    }

    public void setDse_locale(String dse_locale) {
        this.dse_locale = dse_locale;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Every value is single-quoted, so any field left unset shows as 'null'.
        return "EPayBean{" +
                "openUrl='" + openUrl + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", appID='" + appID + '\'' +
                ", appCustID='" + appCustID + '\'' +
                ", dse_locale='" + dse_locale + '\'' +
                ", merID='" + merID + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
