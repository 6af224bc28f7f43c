/*
 * Carries one purchase record in text, Integer and String amount fields, each read and written
 * through a plain getter and setter, plus a toString for logging. No method computes or validates
 * any value.
 */
package com.obmerel.redpoint.bean;

public class MannbokBuyBean {

    /**
     * Creation time is held as text, so comparing times needs parsing first.
     */
    private String createTime;
    /**
     * Amounts here are Strings; callers parse them before doing arithmetic.
     */
    private String sumAmout;
    /**
     * Integer wrappers, unlike int, stay null when unset; assigning one of these getters' results
     * to an int then throws NullPointerException.
     */
    private Integer predPay;
    private Integer orderType;
    private String state;
    private String orderNum;
    private String vtPay;
    private String msg;
    /**
     * Integer and may be null; no values are defined here.
     */
    private Integer isPRedPay;
    private String orderAmount;
    private String shopName;
    /**
     * Shop id is text while companyId and orderId are Integer, so the two kinds of id are not
     * interchangeable.
     */
    private String shopId;
    private Integer companyId;
    private Integer orderId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSumAmout() {
        return sumAmout;
    }

    public void setSumAmout(String sumAmout) {
        this.sumAmout = sumAmout;
    }

    public Integer getPredPay() {
        return predPay;
    }

    public void setPredPay(Integer predPay) {
        this.predPay = predPay;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getVtPay() {
        return vtPay;
    }

    public void setVtPay(String vtPay) {
        this.vtPay = vtPay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getIsPRedPay() {
        return isPRedPay;
    }

    public void setIsPRedPay(Integer isPRedPay) {
        this.isPRedPay = isPRedPay;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * createTime, state, orderNum, msg, shopName and shopId are quoted, while sumAmout, vtPay and
     * orderAmount, though also Strings, print without quotes, so in a log they look like numbers;
     * null values print as null.
     */
    @Override
    public String toString() {

        return "MannbokBuyBean{" +
                "createTime='" + createTime + '\'' +
                ", sumAmout=" + sumAmout +
                ", predPay=" + predPay +
                ", orderType=" + orderType +
                ", state='" + state + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", vtPay=" + vtPay +
                ", msg='" + msg + '\'' +
                ", isPRedPay=" + isPRedPay +
                ", orderAmount=" + orderAmount +
                ", shopName='" + shopName + '\'' +
                ", shopId='" + shopId + '\'' +
                ", companyId=" + companyId +
                ", orderId=" + orderId +
                '}';
    }
}
