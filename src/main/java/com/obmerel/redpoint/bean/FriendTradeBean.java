/*
 * Holds one trade record that links a user, a merchant and an order, with reward values and status
 * codes, behind plain getters and setters. It implements Serializable, and every field is a
 * primitive or a String, so default Java serialization writes the whole object.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;

public class FriendTradeBean implements Serializable {
    private int id;
    private String userImg;
    private String userName;
    private String merchantName;
    private String merchantImg;
    private String merTag;
    private int type;
    /**
     * getRedpoint and userOutRd are Strings, so these values keep their supplied text, whereas
     * randomReward is an int.
     */
    private String getRedpoint;
    private String userOutRd;
    /**
     * creatTime is kept as text exactly as given, with no parsing or date check.
     */
    private String creatTime;
    private int randomReward;
    private String orderId;
    /**
     * refundStatus and predStatus are int codes that default to 0, and nothing here restricts
     * their values.
     */
    private int refundStatus;
    private int predStatus;
    /**
     * merId is a number, while the merchant's name, image and tag are separate Strings; nothing
     * here checks that they match.
     */
    private int merId;

    public int getMerId() {
        return merId;
    }

    public void setMerId(int merId) {
        this.merId = merId;
    }

    public String getMerTag() {
        return merTag;
    }

    public void setMerTag(String merTag) {
        this.merTag = merTag;
    }

    public int getPredStatus() {
        return predStatus;
    }

    public void setPredStatus(int predStatus) {
        this.predStatus = predStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantImg() {
        return merchantImg;
    }

    public void setMerchantImg(String merchantImg) {
        this.merchantImg = merchantImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The field's own name starts with "get", so its accessor reads getGetRedpoint.
     */
    public String getGetRedpoint() {
        return getRedpoint;
    }

    public void setGetRedpoint(String getRedpoint) {
        this.getRedpoint = getRedpoint;
    }

    public String getUserOutRd() {
        return userOutRd;
    }

    public void setUserOutRd(String userOutRd) {
        this.userOutRd = userOutRd;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getRandomReward() {
        return randomReward;
    }

    public void setRandomReward(int randomReward) {
        this.randomReward = randomReward;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    @Override
    public String toString() {
        // String fields are single-quoted and ints are not, so unset text shows as 'null' and
        // unset numbers as 0.
        return "FriendTradeBean{" +
                "id=" + id +
                ", userImg='" + userImg + '\'' +
                ", userName='" + userName + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantImg='" + merchantImg + '\'' +
                ", merTag='" + merTag + '\'' +
                ", type=" + type +
                ", getRedpoint='" + getRedpoint + '\'' +
                ", userOutRd='" + userOutRd + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", randomReward=" + randomReward +
                ", orderId='" + orderId + '\'' +
                ", refundStatus=" + refundStatus +
                ", predStatus=" + predStatus +
                ", merId=" + merId +
                '}';
    }
}
