/*
 * Holds one coupon record as a mutable set of fields, each read and written through a plain getter
 * and setter with no checks, conversion or copying. Primitive ids and flags read 0 until set,
 * while String, Object and list fields read null. toString renders every field in declaration
 * order.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts at
 * its default value.
 */
public class GetMerChantCouponsBean {

    private int id;
    private int activityId;
    private int userGiftId;
    private int giftId;
    private int userId;
    private int merId;
    private String merName;
    private String merTag;
    private int sendType;
    private int type;
    /**
     * No order between validStart and validEnd is enforced, so any pair of long values is
     * accepted.
     */
    private long validStart;
    private long validEnd;
    private int status;
    private int useCondition;
    /**
     * reduceAmount and showPrice are kept as text, so a caller that needs arithmetic must parse
     * them; MaanbokCouponsBean.DataBean stores its reduceAmount as an Integer instead.
     */
    private String reduceAmount;
    private String showPrice;
    private String giftName;
    private String giftImg;
    private String exchangeCode;
    private long createTime;
    /**
     * useTime is an int while the other time fields are long, so it cannot hold a value above
     * Integer.MAX_VALUE (2147483647).
     */
    private int useTime;
    /**
     * operatorName and reachCondition are typed Object, so they accept a value of any type, and
     * toString prints them through their own toString or as null.
     */
    private Object operatorName;
    /**
     * isPlatform and usedStatus are int flags, not booleans, so any int value is accepted.
     */
    private int isPlatform;
    private Object reachCondition;
    private String useDesc;
    private int usedStatus;
    private String giftDetailImg;
    /**
     * The wildcard type means elements come back as Object and the setter accepts a list of any
     * element type; the same list reference is stored and returned.
     */
    private List<?> paymentTypes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(int userGiftId) {
        this.userGiftId = userGiftId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMerId() {
        return merId;
    }

    public void setMerId(int merId) {
        this.merId = merId;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getMerTag() {
        return merTag;
    }

    public void setMerTag(String merTag) {
        this.merTag = merTag;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getValidStart() {
        return validStart;
    }

    public void setValidStart(long validStart) {
        this.validStart = validStart;
    }

    public long getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(long validEnd) {
        this.validEnd = validEnd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(int useCondition) {
        this.useCondition = useCondition;
    }

    public String getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(String reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public Object getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(Object operatorName) {
        this.operatorName = operatorName;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public Object getReachCondition() {
        return reachCondition;
    }

    public void setReachCondition(Object reachCondition) {
        this.reachCondition = reachCondition;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getGiftDetailImg() {
        return giftDetailImg;
    }

    public void setGiftDetailImg(String giftDetailImg) {
        this.giftDetailImg = giftDetailImg;
    }

    public List<?> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(List<?> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so an unset bean gives, for
        // example, id=0 and merName='null', because concatenation writes a null reference as the
        // text null.
        return "GetMerChantCouponsBean{" +
                "id=" + id +
                ", activityId=" + activityId +
                ", userGiftId=" + userGiftId +
                ", giftId=" + giftId +
                ", userId=" + userId +
                ", merId=" + merId +
                ", merName='" + merName + '\'' +
                ", merTag='" + merTag + '\'' +
                ", sendType=" + sendType +
                ", type=" + type +
                ", validStart=" + validStart +
                ", validEnd=" + validEnd +
                ", status=" + status +
                ", useCondition=" + useCondition +
                ", reduceAmount='" + reduceAmount + '\'' +
                ", showPrice='" + showPrice + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftImg='" + giftImg + '\'' +
                ", exchangeCode='" + exchangeCode + '\'' +
                ", createTime=" + createTime +
                ", useTime=" + useTime +
                ", operatorName=" + operatorName +
                ", isPlatform=" + isPlatform +
                ", reachCondition=" + reachCondition +
                ", useDesc='" + useDesc + '\'' +
                ", usedStatus=" + usedStatus +
                ", giftDetailImg='" + giftDetailImg + '\'' +
                ", paymentTypes=" + paymentTypes +
                '}';
    }
}
