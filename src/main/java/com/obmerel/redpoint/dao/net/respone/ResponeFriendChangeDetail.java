/*
 * Holds one detail record of user, merchant, order, payment and status values, with no logic
 * beyond getters, setters and a toString that prints every field. None of the fields carries
 * @SerializedName. If a reflective mapper such as Gson fills it, as its sibling response classes
 * are set up for, JSON keys must match these field names exactly as spelled.
 */
package com.obmerel.redpoint.dao.net.respone;

public class ResponeFriendChangeDetail {

    private int id;
    private String userImg;
    private String userName;
    private String merName;
    /**
     * This is typed as Object, so callers must check its runtime type before casting. Under Gson's
     * default handling a JSON string arrives as String, a number as Double, an object as a map and
     * an array as a list.
     */
    private Object merTag;
    private String merImg;
    /**
     * Primitive int fields such as this one read 0 when the value is missing or null, so 0 cannot
     * be told apart from an absent value.
     */
    private int type;
    private String userGetPred;
    private String userOutPred;
    private String createTime;
    private int randomReward;
    private int refundStatus;
    /**
     * This is held as a String rather than a number, so any arithmetic needs parsing first, and
     * the caller must handle null or non-numeric text.
     */
    private String userPayMoney;
    private String orderId;
    private int status;
    private int predStatus;
    private String address;
    /**
     * Like merTag, this is typed as Object. Under Gson a JSON number such as 5 arrives as Double
     * 5.0, so casting it straight to Integer throws ClassCastException.
     */
    private Object reduceAmount;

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

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public Object getMerTag() {
        return merTag;
    }

    public void setMerTag(Object merTag) {
        this.merTag = merTag;
    }

    public String getMerImg() {
        return merImg;
    }

    public void setMerImg(String merImg) {
        this.merImg = merImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserGetPred() {
        return userGetPred;
    }

    public void setUserGetPred(String userGetPred) {
        this.userGetPred = userGetPred;
    }

    public String getUserOutPred() {
        return userOutPred;
    }

    public void setUserOutPred(String userOutPred) {
        this.userOutPred = userOutPred;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRandomReward() {
        return randomReward;
    }

    public void setRandomReward(int randomReward) {
        this.randomReward = randomReward;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getUserPayMoney() {
        return userPayMoney;
    }

    public void setUserPayMoney(String userPayMoney) {
        this.userPayMoney = userPayMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPredStatus() {
        return predStatus;
    }

    public void setPredStatus(int predStatus) {
        this.predStatus = predStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(Object reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    /**
     * Concatenates all eighteen fields in declaration order and single-quotes the String ones.
     * Null values print as the text null instead of throwing, and the two Object fields print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "ResponeFriendChangeDetail{" +
                "id=" + id +
                ", userImg='" + userImg + '\'' +
                ", userName='" + userName + '\'' +
                ", merName='" + merName + '\'' +
                ", merTag=" + merTag +
                ", merImg='" + merImg + '\'' +
                ", type=" + type +
                ", userGetPred='" + userGetPred + '\'' +
                ", userOutPred='" + userOutPred + '\'' +
                ", createTime='" + createTime + '\'' +
                ", randomReward=" + randomReward +
                ", refundStatus=" + refundStatus +
                ", userPayMoney='" + userPayMoney + '\'' +
                ", orderId='" + orderId + '\'' +
                ", status=" + status +
                ", predStatus=" + predStatus +
                ", address='" + address + '\'' +
                ", reduceAmount=" + reduceAmount +
                '}';
    }
}
