/*
 * Holds one trade record as decoded from JSON by Gson. Each field of ResponeTradedetail is filled
 * from the key named in its SerializedName annotation, and the object under the "userGift" key is
 * decoded into the nested UserGiftBean. Neither class runs logic of its own: the getters and
 * setters only read and write fields, and both toString methods join every field into one line.
 * Amounts are kept as strings and times as longs, so callers must parse amounts themselves. Any
 * key missing from the JSON leaves its field at 0 or null.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only constructor is the implicit no-argument one, which Gson uses before writing fields
 * directly by reflection, so the setters are bypassed during decoding and any logic added to a
 * setter will not run then.
 */
public class ResponeTradedetail {

    /**
     * Integer ids use int, so an absent or JSON null id leaves 0 here, which cannot be told apart
     * from a real id of 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("merId")
    private int merId;
    @SerializedName("merName")
    private String merName;
    @SerializedName("userId")
    private int userId;
    /**
     * orderId is text, so a JSON number here is still accepted and kept as its literal digits,
     * because Gson's string adapter reads number tokens as strings.
     */
    @SerializedName("orderId")
    private String orderId;
    /**
     * Money amounts from here on are strings: a JSON value of 12.50 arrives as the text "12.50"
     * with no rounding. Callers must parse it, for example with BigDecimal, before arithmetic, and
     * an empty or non-numeric string makes that parsing throw.
     */
    @SerializedName("originalPrice")
    private String originalPrice;
    @SerializedName("realPay")
    private String realPay;
    @SerializedName("userPay")
    private String userPay;
    @SerializedName("predPay")
    private String predPay;
    @SerializedName("onlinePay")
    private String onlinePay;
    @SerializedName("payType")
    private String payType;
    /**
     * userGetPred and userOutPred are int while the matching merGetPred, merOutPred and platform
     * values are strings, so these two accept only whole numbers: 3 or 3.0 decode, but 1.5 makes
     * Gson throw and the whole response fails to parse.
     */
    @SerializedName("userGetPred")
    private int userGetPred;
    @SerializedName("userOutPred")
    private int userOutPred;
    /**
     * merGetPred, merOutPred and merGetMoney, like the three platform fields below them, are text
     * and follow the same parse-before-use rule as the pay amounts.
     */
    @SerializedName("merGetPred")
    private String merGetPred;
    @SerializedName("merOutPred")
    private String merOutPred;
    @SerializedName("merGetMoney")
    private String merGetMoney;
    @SerializedName("platformGetPred")
    private String platformGetPred;
    @SerializedName("platformOutPred")
    private String platformOutPred;
    @SerializedName("platformGetMoney")
    private String platformGetMoney;
    /**
     * Reward values are int and have the same whole-number rule as userGetPred.
     */
    @SerializedName("randomReward")
    private int randomReward;
    @SerializedName("recommendReward")
    private int recommendReward;
    @SerializedName("source")
    private String source;
    /**
     * tradeState, refundStatus and predStatus are numeric codes whose meanings this class does not
     * define; any integer that arrives is stored as given, with no range check.
     */
    @SerializedName("tradeState")
    private int tradeState;
    @SerializedName("refundStatus")
    private int refundStatus;
    @SerializedName("refundStartReason")
    private String refundStartReason;
    /**
     * Time fields are long, so values above 2147483647 fit; an absent or null time leaves 0, so
     * check for 0 before formatting one as a date.
     */
    @SerializedName("refundStartTime")
    private long refundStartTime;
    @SerializedName("refundReason")
    private String refundReason;
    @SerializedName("refundMerTime")
    private long refundMerTime;
    @SerializedName("refundFinishTime")
    private long refundFinishTime;
    @SerializedName("trustAccount")
    private String trustAccount;
    @SerializedName("predStatus")
    private int predStatus;
    @SerializedName("hash")
    private String hash;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("updateTime")
    private long updateTime;
    /**
     * userGiftIds is one string rather than a list, so any separators inside it reach callers
     * unchanged.
     */
    @SerializedName("userGiftIds")
    private String userGiftIds;
    @SerializedName("reduceAmount")
    private String reduceAmount;
    @SerializedName("merTag")
    private String merTag;
    /**
     * Decoded from a nested JSON object into UserGiftBean; it stays null when the key is absent or
     * null, so callers must check it before reading gift details.
     */
    @SerializedName("userGift")
    private UserGiftBean userGift;
    /**
     * card has no SerializedName, so its key comes from the field name through the Gson instance's
     * naming policy, and renaming this field changes the key it reads; the annotated fields keep
     * their keys even if renamed.
     */
    private String card;
    @SerializedName("asiaMilesReward")
    private int asiaMilesReward;
    /**
     * Another text amount; an absent key gives null, not "0", so callers parsing it must handle
     * null separately from an empty string.
     */
    @SerializedName("noDiscountPay")
    private String noDiscountPay;

    /**
     * Getters return the stored value as is: a null string comes back as null, not as an empty
     * string.
     */
    public String getNoDiscountPay() {
        return noDiscountPay;
    }

    public void setNoDiscountPay(String noDiscountPay) {
        this.noDiscountPay = noDiscountPay;
    }

    public int getAsiaMilesReward() {
        return asiaMilesReward;
    }

    public void setAsiaMilesReward(int asiaMilesReward) {
        this.asiaMilesReward = asiaMilesReward;
    }

    /**
     * Returns the stored UserGiftBean instance itself, so changes made through its setters show in
     * this record too; it is null when the response had no gift.
     */
    public UserGiftBean getUserGift() {
        return userGift;
    }

    public void setUserGift(UserGiftBean userGift) {
        this.userGift = userGift;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getMerTag() {
        return merTag;
    }

    public void setMerTag(String merTag) {
        this.merTag = merTag;
    }

    public String getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(String reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getUserGiftIds() {
        return userGiftIds;
    }

    public void setUserGiftIds(String userGiftIds) {
        this.userGiftIds = userGiftIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getUserPay() {
        return userPay;
    }

    public void setUserPay(String userPay) {
        this.userPay = userPay;
    }

    public String getPredPay() {
        return predPay;
    }

    public void setPredPay(String predPay) {
        this.predPay = predPay;
    }

    public String getOnlinePay() {
        return onlinePay;
    }

    public void setOnlinePay(String onlinePay) {
        this.onlinePay = onlinePay;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getUserGetPred() {
        return userGetPred;
    }

    public void setUserGetPred(int userGetPred) {
        this.userGetPred = userGetPred;
    }

    public int getUserOutPred() {
        return userOutPred;
    }

    public void setUserOutPred(int userOutPred) {
        this.userOutPred = userOutPred;
    }

    public String getMerGetPred() {
        return merGetPred;
    }

    public void setMerGetPred(String merGetPred) {
        this.merGetPred = merGetPred;
    }

    public String getMerOutPred() {
        return merOutPred;
    }

    public void setMerOutPred(String merOutPred) {
        this.merOutPred = merOutPred;
    }

    public String getMerGetMoney() {
        return merGetMoney;
    }

    public void setMerGetMoney(String merGetMoney) {
        this.merGetMoney = merGetMoney;
    }

    public String getPlatformGetPred() {
        return platformGetPred;
    }

    public void setPlatformGetPred(String platformGetPred) {
        this.platformGetPred = platformGetPred;
    }

    public String getPlatformOutPred() {
        return platformOutPred;
    }

    public void setPlatformOutPred(String platformOutPred) {
        this.platformOutPred = platformOutPred;
    }

    public String getPlatformGetMoney() {
        return platformGetMoney;
    }

    public void setPlatformGetMoney(String platformGetMoney) {
        this.platformGetMoney = platformGetMoney;
    }

    public int getRandomReward() {
        return randomReward;
    }

    public void setRandomReward(int randomReward) {
        this.randomReward = randomReward;
    }

    public int getRecommendReward() {
        return recommendReward;
    }

    public void setRecommendReward(int recommendReward) {
        this.recommendReward = recommendReward;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getTradeState() {
        return tradeState;
    }

    public void setTradeState(int tradeState) {
        this.tradeState = tradeState;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStartReason() {
        return refundStartReason;
    }

    public void setRefundStartReason(String refundStartReason) {
        this.refundStartReason = refundStartReason;
    }

    public long getRefundStartTime() {
        return refundStartTime;
    }

    public void setRefundStartTime(long refundStartTime) {
        this.refundStartTime = refundStartTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public long getRefundMerTime() {
        return refundMerTime;
    }

    public void setRefundMerTime(long refundMerTime) {
        this.refundMerTime = refundMerTime;
    }

    public long getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(long refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
    }

    public String getTrustAccount() {
        return trustAccount;
    }

    public void setTrustAccount(String trustAccount) {
        this.trustAccount = trustAccount;
    }

    public int getPredStatus() {
        return predStatus;
    }

    public void setPredStatus(int predStatus) {
        this.predStatus = predStatus;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Builds a one-line dump. String fields are wrapped in single quotes and a null string prints
     * as 'null', so id 5, merId 2 and a null merName give "ResponeTradedetail{id=5, merId=2,
     * merName='null', ...". The nested userGift is rendered by its own toString, or as null.
     */
    @Override
    public String toString() {
        return "ResponeTradedetail{" +
                "id=" + id +
                ", merId=" + merId +
                ", merName='" + merName + '\'' +
                ", userId=" + userId +
                ", orderId='" + orderId + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", realPay='" + realPay + '\'' +
                ", userPay='" + userPay + '\'' +
                ", predPay='" + predPay + '\'' +
                ", onlinePay='" + onlinePay + '\'' +
                ", payType='" + payType + '\'' +
                ", userGetPred=" + userGetPred +
                ", userOutPred=" + userOutPred +
                ", merGetPred='" + merGetPred + '\'' +
                ", merOutPred='" + merOutPred + '\'' +
                ", merGetMoney='" + merGetMoney + '\'' +
                ", platformGetPred='" + platformGetPred + '\'' +
                ", platformOutPred='" + platformOutPred + '\'' +
                ", platformGetMoney='" + platformGetMoney + '\'' +
                ", randomReward=" + randomReward +
                ", recommendReward=" + recommendReward +
                ", source='" + source + '\'' +
                ", tradeState=" + tradeState +
                ", refundStatus=" + refundStatus +
                ", refundStartReason='" + refundStartReason + '\'' +
                ", refundStartTime=" + refundStartTime +
                ", refundReason='" + refundReason + '\'' +
                ", refundMerTime=" + refundMerTime +
                ", refundFinishTime=" + refundFinishTime +
                ", trustAccount='" + trustAccount + '\'' +
                ", predStatus=" + predStatus +
                ", hash='" + hash + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", userGiftIds='" + userGiftIds + '\'' +
                ", reduceAmount='" + reduceAmount + '\'' +
                ", merTag='" + merTag + '\'' +
                ", userGift=" + userGift +
                ", card='" + card + '\'' +
                ", asiaMilesReward=" + asiaMilesReward +
                ", noDiscountPay='" + noDiscountPay + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer ResponeTradedetail instance. None of
     * its fields carry SerializedName, so each key follows the field name through the Gson naming
     * policy, and renaming a field here changes the JSON key it reads.
     */
    public static class UserGiftBean {

        /**
         * Primitive fields left out of the JSON stay 0 and object fields stay null, the same as in
         * the outer class.
         */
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
         * validStart and validEnd are plain longs; nothing here compares them with each other or
         * with the current time.
         */
        private long validStart;
        private long validEnd;
        private int status;
        private int useCondition;
        /**
         * reduceAmount and showPrice are text like the trade amounts and need parsing before
         * arithmetic.
         */
        private String reduceAmount;
        private String showPrice;
        private String giftName;
        private String giftImg;
        private String exchangeCode;
        private long createTime;
        private long useTime;
        private String operatorName;
        private int isPlatform;
        /**
         * Declared as Object, so Gson fills it with whatever the JSON holds: an object becomes a
         * map, an array a list, a number a Double and text a String. Callers must check the
         * runtime type before casting.
         */
        private Object reachCondition;
        private String useDesc;
        private int usedStatus;
        private String giftDetailImg;
        /**
         * List<?> gives Gson no element type, so each element is decoded the same loose way as
         * reachCondition, and callers can only read elements as Object.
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
         * Returns the stored list itself rather than a copy, so a caller that casts and edits it
         * changes this bean's contents.
         */
        public List<?> getPaymentTypes() {
            return paymentTypes;
        }

        public void setPaymentTypes(List<?> paymentTypes) {
            this.paymentTypes = paymentTypes;
        }

        /**
         * Uses the same format as the outer toString; reachCondition and paymentTypes print
         * through their own toString, so a decoded number shows as a Double such as 100.0.
         */
        @Override
        public String toString() {
            return "UserGiftBean{" +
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
                    ", operatorName='" + operatorName + '\'' +
                    ", isPlatform=" + isPlatform +
                    ", reachCondition=" + reachCondition +
                    ", useDesc='" + useDesc + '\'' +
                    ", usedStatus=" + usedStatus +
                    ", giftDetailImg='" + giftDetailImg + '\'' +
                    ", paymentTypes=" + paymentTypes +
                    '}';
        }
    }
}
