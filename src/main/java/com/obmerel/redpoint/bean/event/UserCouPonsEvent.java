/*
 * Immutable event carrying one coupon's display data, its merchant id and name, and an origin tag.
 * All eleven values are fixed in a single constructor call and are read back only through getters.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 选中一张礼券去付款;fromWhere 为 "SCAN_PAY" 或 "MAIN"。
 */
public class UserCouPonsEvent {
    private String name;
    private String iamgeUrl;
    private String numberImg;
    private int type;
    private int id;
    private String invalidTime;
    private String des;
    private String content;
    private int merId;
    private String merName;
    private String fromWhere;

    /**
     * Arguments are assigned to fields in declaration order, so callers must keep each String in
     * its position; swapping name, iamgeUrl or numberImg still compiles without any error.
     */
    public UserCouPonsEvent(String name, String iamgeUrl, String numberImg, int type, int id, String invalidTime, String des, String content, int merId, String merName, String fromWhere) {
        this.name = name;
        this.iamgeUrl = iamgeUrl;
        this.numberImg = numberImg;
        this.type = type;
        this.id = id;
        this.invalidTime = invalidTime;
        this.des = des;
        this.content = content;
        this.merId = merId;
        this.merName = merName;
        this.fromWhere = fromWhere;
    }

    public String getName() {
        return name;
    }

    public String getIamgeUrl() {
        return iamgeUrl;
    }

    public String getNumberImg() {
        return numberImg;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getDes() {
        return des;
    }

    public String getContent() {
        return content;
    }

    public int getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    /**
     * Returns the origin tag unchanged; because it is a String, compare it with equals, not ==.
     */
    public String getFromWhere() {
        return fromWhere;
    }
}
