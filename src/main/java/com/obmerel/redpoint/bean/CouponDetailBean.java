/*
 * Holds one coupon or gift record: its merchant, validity and sending windows, amounts, usage
 * state and the two users it passed between. Fields are read and written only through plain
 * getters and setters. toString prints every field, including both nested user records, for
 * logging. No method here checks ranges or ties fields together, so a caller that needs validEnd
 * to come after validStart, or any other relation between fields, must check it itself.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class CouponDetailBean {
    /**
     * These are the numeric identifiers of the coupon, its activity, the user's gift, the gift,
     * the user and the merchant; as primitives they read 0 on a new instance until set.
     */
    private int id;
    private int activityId;
    private int userGiftId;
    private int giftId;
    private int userId;
    private int merId;
    private String merName;
    private String merTag;
    /**
     * sendType, type, status, useCondition, isPlatform and usedStatus are plain int codes; nothing
     * here limits them to particular values.
     */
    private int sendType;
    private int type;
    /**
     * validStart and validEnd are long while sendStart and sendEnd are int, so the two windows
     * can't be assumed to share a range; an int tops out at 2147483647.
     */
    private long validStart;
    private long validEnd;
    private int sendStart;
    private int sendEnd;
    private int status;
    private int useCondition;
    /**
     * reduceAmount and showPrice are Strings, so they keep whatever text was supplied, and any
     * arithmetic needs the caller to parse them first.
     */
    private String reduceAmount;
    private String showPrice;
    private String giftName;
    private String giftImg;
    private String exchangeCode;
    /**
     * createTime and useTime are primitive longs, so an unset value reads 0 rather than null, and
     * callers can't tell "never used" from an explicit 0.
     */
    private long createTime;
    private long useTime;
    private String operatorName;
    private int isPlatform;
    /**
     * Typed as Object, so any value can be stored here; a caller must check its runtime type
     * before casting, or a ClassCastException follows.
     */
    private Object reachCondition;
    private String useDesc;
    private int usedStatus;
    private String giftDetailImg;
    /**
     * This is a wildcard list, so its elements can only be read as Object and nothing but null can
     * be added through it, while setPaymentTypes accepts a list of any element type.
     */
    private List<?> paymentTypes;
    private String valueUnit;
    /**
     * fromUser and toUser share the FromUserBean type; either may be null, and toString then
     * prints null for it.
     */
    private FromUserBean fromUser;
    private FromUserBean toUser;
    private String earnDesc;
    private String earnedDesc;
    /**
     * earnTime and earnedTime are primitive longs that start at 0, while earnDesc and earnedDesc
     * carry the matching text; nothing links a time to its description.
     */
    private long earnTime;
    private long earnedTime;

    public long getEarnTime() {
        return earnTime;
    }

    public void setEarnTime(long earnTime) {
        this.earnTime = earnTime;
    }

    public long getEarnedTime() {
        return earnedTime;
    }

    public void setEarnedTime(long earnedTime) {
        this.earnedTime = earnedTime;
    }

    public String getEarnedDesc() {
        return earnedDesc;
    }

    public void setEarnedDesc(String earnedDesc) {
        this.earnedDesc = earnedDesc;
    }

    public String getEarnDesc() {
        return earnDesc;
    }

    public void setEarnDesc(String earnDesc) {
        this.earnDesc = earnDesc;
    }

    public FromUserBean getToUser() {
        return toUser;
    }

    public void setToUser(FromUserBean toUser) {
        this.toUser = toUser;
    }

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

    public int getSendStart() {
        return sendStart;
    }

    public void setSendStart(int sendStart) {
        this.sendStart = sendStart;
    }

    public int getSendEnd() {
        return sendEnd;
    }

    public void setSendEnd(int sendEnd) {
        this.sendEnd = sendEnd;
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

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    /**
     * Returns the stored reference as it is, so the caller receives the very object that was set.
     */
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

    /**
     * Returns the same list object that was set, so changes made through it are seen by this bean
     * and by anyone else holding the list.
     */
    public List<?> getPaymentTypes() {
        return paymentTypes;
    }

    /**
     * Stores the caller's reference without copying it, so later changes to that list by the
     * caller show up here.
     */
    public void setPaymentTypes(List<?> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public FromUserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(FromUserBean fromUser) {
        this.fromUser = fromUser;
    }

    @Override
    public String toString() {
        // The nested fromUser and toUser are printed through their own toString, so the output
        // also carries their phone and areaCode values.
        return "CouponDetailBean{" +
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
                ", sendStart=" + sendStart +
                ", sendEnd=" + sendEnd +
                ", status=" + status +
                ", useCondition=" + useCondition +
                ", reduceAmount='" + reduceAmount + '\'' +
                ", showPrice='" + showPrice + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftImg='" + giftImg + '\'' +
                ", exchangeCode='" + exchangeCode + '\'' +
                ", createTime=" + createTime +
                ", useTime=" + useTime +
                ", operatorName='" + operatorName + '\'' +
                ", isPlatform=" + isPlatform +
                ", reachCondition=" + reachCondition +
                ", useDesc='" + useDesc + '\'' +
                ", usedStatus=" + usedStatus +
                ", giftDetailImg='" + giftDetailImg + '\'' +
                ", paymentTypes=" + paymentTypes +
                ", valueUnit='" + valueUnit + '\'' +
                ", fromUser=" + fromUser +
                ", toUser=" + toUser +
                ", earnDesc='" + earnDesc + '\'' +
                ", earnedDesc='" + earnedDesc + '\'' +
                ", earnTime=" + earnTime +
                ", earnedTime=" + earnedTime +
                '}';
    }

    /**
     * A small user record used for both the giving side and the receiving side; being static, it
     * can be created without a CouponDetailBean instance.
     */
    public static class FromUserBean {
        private int id;
        private String userName;
        private String userImg;
        private String phone;
        /**
         * areaCode and phone are kept as separate Strings, and nothing here joins or formats them
         * into a single number.
         */
        private String areaCode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        @Override
        public String toString() {
            // Every String field is single-quoted, so an unset name, image, phone or area code
            // shows as 'null'.
            return "FromUserBean{" +
                    "id=" + id +
                    ", userName='" + userName + '\'' +
                    ", userImg='" + userImg + '\'' +
                    ", phone='" + phone + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    '}';
        }
    }
}
