/*
 * Holds one order's state as a plain data bean: identifiers, payment amounts, point movements for
 * user, merchant and platform, rewards, trade and refund status with their times, plus merchant
 * name and discount. All state lives in the private fields. Each setter overwrites its field and
 * each getter returns it without checks or conversion, so values stay exactly as assigned,
 * including null strings and zero numbers. Unlike the two Gson-annotated classes beside it, no
 * field carries @SerializedName, so under Gson's default naming the JSON keys would have to equal
 * the field names exactly. toString prints every field for logging.
 */
package com.obmerel.redpoint.dao.net.respone;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with null strings and
 * zero numbers until setters or a reflective mapper fill it in.
 */
public class ResponeOrderState {

    /**
     * Numeric identifiers are primitives, so an absent value reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int id;
    private int merId;
    private int userId;
    private String orderId;
    /**
     * The amounts from originalPrice to onlinePay are held as text, not numbers. Parse them first,
     * for example with new BigDecimal(realPay), before comparing or adding them, and expect null
     * when unset.
     */
    private String originalPrice;
    private String realPay;
    private String userPay;
    private String predPay;
    private String onlinePay;
    private String payType;
    /**
     * Point fields use mixed types: the user's gained and spent points are int, while the merchant
     * and platform counterparts below are String. The two groups therefore need different handling
     * when summed or compared.
     */
    private int userGetPred;
    private int userOutPred;
    private String merGetPred;
    private String merOutPred;
    private String merGetMoney;
    private String platformGetPred;
    private String platformOutPred;
    private String platformGetMoney;
    private int randomReward;
    private int recommendReward;
    private String source;
    /**
     * tradeState and refundStatus are bare int codes that this class neither names nor validates.
     * Any int is accepted, so compare them against the values the producer uses.
     */
    private int tradeState;
    private int refundStatus;
    private String refundStartReason;
    /**
     * The refund times are int while createTime and updateTime are long. Copying a long time into
     * these fields needs a narrowing cast, and that cast wraps any value outside the int range.
     */
    private int refundStartTime;
    private String refundReason;
    private int refundMerTime;
    private int refundFinishTime;
    private String trustAccount;
    private int predStatus;
    private String hash;
    /**
     * Being long, these two times widen any int refund time they are combined with in arithmetic.
     */
    private long createTime;
    private long updateTime;
    private String merName;
    private String discount;
    private int asiaMilesReward;

    public int getAsiaMilesReward() {
        return asiaMilesReward;
    }

    public void setAsiaMilesReward(int asiaMilesReward) {
        this.asiaMilesReward = asiaMilesReward;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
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

    /**
     * Returns the String field typed as Object. Callers must cast to String or call toString
     * before using String methods, while the setter still takes a String.
     */
    public Object getMerOutPred() {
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

    /**
     * Like getMerOutPred, this declares Object for a String field, so String use needs a cast.
     */
    public Object getRefundStartReason() {
        return refundStartReason;
    }

    public void setRefundStartReason(String refundStartReason) {
        this.refundStartReason = refundStartReason;
    }

    public int getRefundStartTime() {
        return refundStartTime;
    }

    public void setRefundStartTime(int refundStartTime) {
        this.refundStartTime = refundStartTime;
    }

    /**
     * Also typed as Object over a String field; cast before using String methods.
     */
    public Object getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public int getRefundMerTime() {
        return refundMerTime;
    }

    public void setRefundMerTime(int refundMerTime) {
        this.refundMerTime = refundMerTime;
    }

    public int getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(int refundFinishTime) {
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

    /**
     * Returns the String hash typed as Object; a cast is needed to treat it as text.
     */
    public Object getHash() {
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

    @Override
    public String toString() {
        // Builds a one-line dump in declaration order. String values are wrapped in single quotes
        // and a null one prints as 'null', while numbers print bare, e.g. id=5, orderId='A1'.
        return "ResponeOrderState{" +
                "id=" + id +
                ", merId=" + merId +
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
                ", merName='" + merName + '\'' +
                ", discount='" + discount + '\'' +
                ", asiaMilesReward=" + asiaMilesReward +
                '}';
    }
}
