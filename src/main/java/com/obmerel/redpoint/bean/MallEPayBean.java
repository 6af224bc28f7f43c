/*
 * Holds the fields of one payment message as Strings, with a getter and setter for each and a
 * toString. Amounts, dates and codes are kept as text, and nothing here parses, formats or
 * validates them. Fields are declared in two groups, one at the top and one after the first
 * accessors; this has no effect on behaviour.
 */
package com.obmerel.redpoint.bean;

public class MallEPayBean {
    private String tmerID;//商户号
    /**
     * As a String, its format (decimal places, separators) is whatever the caller sets; it is
     * never converted to a number here.
     */
    private String amount;//支付金额
    private String curType;//支付币种
    private String orderid;//商户流水单号
    /**
     * Declared first among the fields but printed last by toString.
     */
    private String notifyMode;

    public String getNotifyMode() {
        return notifyMode;
    }

    public void setNotifyMode(String notifyMode) {
        this.notifyMode = notifyMode;
    }

    public String getTmerID() {
        return tmerID;
    }

    public void setTmerID(String tmerID) {
        this.tmerID = tmerID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAppCustID() {
        return appCustID;
    }

    public void setAppCustID(String appCustID) {
        this.appCustID = appCustID;
    }

    /**
     * The getter keeps the underscore, so under java.beans naming the property name is dse_locale.
     */
    public String getDse_locale() {
        return dse_locale;
    }

    public void setDse_locale(String dse_locale) {
        this.dse_locale = dse_locale;
    }

    public String getMerAcct() {
        return merAcct;
    }

    public void setMerAcct(String merAcct) {
        this.merAcct = merAcct;
    }

    /**
     * These fields follow the accessors that use them; where a field is declared in a class does
     * not affect access, so the getters above work as usual.
     */
    private String appCustID;//会员号
    private String dse_locale;//语言
    private String merAcct;//卖家id
    /**
     * token, merSignMsg and merCert are plain Strings with no masking; toString prints all three
     * in full, so any log line built from this object contains them.
     */
    private String token;
    private String openUrl;
    private String merSignMsg;
    private String merURL;
    private String areaCode;
    private String appID;
    private String merCert;
    private String merID;
    /**
     * Kept as text; nothing here checks its format.
     */
    private String orderDate;
    private String goodsName;
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public String getMerURL() {
        return merURL;
    }

    public void setMerURL(String merURL) {
        this.merURL = merURL;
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

    public String getMerCert() {
        return merCert;
    }

    public void setMerCert(String merCert) {
        this.merCert = merCert;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Prints all eighteen fields, each in single quotes, so a null field shows as 'null' and an
     * empty one as ''.
     */
    @Override
    public String toString() {
        return "MallEPayBean{" +
                "tmerID='" + tmerID + '\'' +
                ", amount='" + amount + '\'' +
                ", curType='" + curType + '\'' +
                ", orderid='" + orderid + '\'' +
                ", appCustID='" + appCustID + '\'' +
                ", dse_locale='" + dse_locale + '\'' +
                ", merAcct='" + merAcct + '\'' +
                ", token='" + token + '\'' +
                ", openUrl='" + openUrl + '\'' +
                ", merSignMsg='" + merSignMsg + '\'' +
                ", merURL='" + merURL + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", appID='" + appID + '\'' +
                ", merCert='" + merCert + '\'' +
                ", merID='" + merID + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", notifyMode='" + notifyMode + '\'' +
                '}';
    }
}
