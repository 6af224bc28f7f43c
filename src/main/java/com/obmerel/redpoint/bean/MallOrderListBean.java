/*
 * Holds one mall trade record as plain fields, each with a getter and setter that store and return
 * the value unchanged. Money amounts are kept as String, state codes as int and times as long. No
 * method checks, converts or links one field to another, so any rule between fields is kept by
 * whoever sets them. Two list fields hold ShopCartListBean-typed items by reference. toString
 * builds a one-line dump of most fields for logging.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 交易类实体类
 */
public class MallOrderListBean {

    /**
     * Integer flag with no values defined in this class; like every int field it reads 0 until
     * set, and toString leaves it out.
     */
    private int isPredExchange;
    /**
     * Numeric record id, separate from the String orderId; both are stored and returned unchanged.
     */
    private int id;
    /**
     * Ids kept as one String; nothing here splits it or checks it against the goodsOrders list.
     */
    private String goodsOrderIds;
    /**
     * Held as text, not a number, and not included in toString output.
     */
    private String reduceAmount;//平台成本券的优惠金额

    public String getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(String reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public int getIsPredExchange() {
        return isPredExchange;
    }

    public void setIsPredExchange(int isPredExchange) {
        this.isPredExchange = isPredExchange;
    }

    /**
     * The list is stored and returned by reference, so a change a caller makes through the getter
     * is seen by every holder of this bean; it stays null until set.
     */
    private List<ShopCartListBean> arriveOrders;//关联订单集合
    private List<ShopCartListBean.OrderBean.GoodsOrdersBean> goodsOrders;//商品总池集合
    private int userId;//用户id
    private String orderId;//订单id
    /**
     * All amount fields are Strings, so sums or comparisons must parse them first, and an unset
     * amount prints as null in toString, e.g. userPay='null'.
     */
    private String userPay;//用户实际支付金额（使用房币）
    private String originPrice;//商品原始成交金额
    private String memberPrice;//商家权益价格
    private String settlePrice;//商品吊牌价
    /**
     * Kept apart from userPay as separate text values; nothing here checks that they add up to it.
     */
    private String onlinePay;//权益房币唯一渠道支付金额（其他支付方式扩大，保留字段）
    private String predPay;//权益预存币唯一支付金额（其他支付方式扩大，保留字段
    private int payType;//支付方式，暂时默认为0
    /**
     * Only 0 and 1 are described; the setter accepts any int.
     */
    private int subType;//订单正负类型，0-正，1-负
    /**
     * Reward fields are int, unlike the String amounts above, so they hold whole numbers only and
     * default to 0.
     */
    private int userGetPred;//用户了获得红包积累奖励房币
    private int randomReward;//是用户获得房币随机奖励
    private int recommendReward;//推荐奖励

    /**
     * Merchant and platform shares are plain text; no method derives them from the price fields.
     */
    private String merGetPred;//商家获得预存币
    private String merGetMoney;//商家在美团上获得真实金额
    private String platformGetPred;//平台获得限定币，准备收入展开会计风格汇兑中心
    private String platformOutPred;//平台需支付用户限定房币
    private String platformGetMoney;//平台需转入资金
    /**
     * Unset, this reads 0, the pending-payment code, so a freshly built bean looks unpaid until a
     * real value is set.
     */
    private int tradeState;//交易状态，0-待支付，2-交易完成
    /**
     * The default 0 likewise reads as not yet given.
     */
    private int predState;//赠卷状态，0-未赠卷，4-已赠卷
    /**
     * Six codes from 0 to 5; 0 is also the int default, so an unset bean reads as not refundable,
     * and nothing here keeps this consistent with canRefund.
     */
    private int refundState;//退款状态：0-不可退款，1-可退款时间7-15天，2-可退款时间不足7天，3-退款申请中，4-已退款，5-可退款时间超15天
    /**
     * Stored as int, not boolean, so values other than 0 and 1 pass through the setter unchanged.
     */
    private int canRefund;//可否退款，0-不可，1可
    private int predRefundState;//退限定币状态，0-不可退还，1-可申请退赠卷
    private String refundStartReason;//前端点击申请退款原因
    /**
     * Times are long values that stay 0 when unset; no unit or epoch is fixed by this class.
     */
    private long refundStartTime;//前端点击申请退款时间
    /**
     * Each refund step has its own time field, and 0 is the value while that step's time has not
     * been set.
     */
    private long refundMerTime;//平台通过申请时间（商家退款同意时间）
    private String refundMerReason;//商家申请退款理由
    private long refundFinishTime;//平台完成退款申请时间
    private long createTime;//创建时间
    private long updateTime;//更新时间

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

    public String getUserPay() {
        return userPay;
    }

    public void setUserPay(String userPay) {
        this.userPay = userPay;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getOnlinePay() {
        return onlinePay;
    }

    public void setOnlinePay(String onlinePay) {
        this.onlinePay = onlinePay;
    }

    public String getPredPay() {
        return predPay;
    }

    public void setPredPay(String predPay) {
        this.predPay = predPay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getUserGetPred() {
        return userGetPred;
    }

    public void setUserGetPred(int userGetPred) {
        this.userGetPred = userGetPred;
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

    public String getMerGetPred() {
        return merGetPred;
    }

    public void setMerGetPred(String merGetPred) {
        this.merGetPred = merGetPred;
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

    public int getTradeState() {
        return tradeState;
    }

    public void setTradeState(int tradeState) {
        this.tradeState = tradeState;
    }

    public int getPredState() {
        return predState;
    }

    public void setPredState(int predState) {
        this.predState = predState;
    }

    public int getRefundState() {
        return refundState;
    }

    public void setRefundState(int refundState) {
        this.refundState = refundState;
    }

    public int getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    public int getPredRefundState() {
        return predRefundState;
    }

    public void setPredRefundState(int predRefundState) {
        this.predRefundState = predRefundState;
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

    public long getRefundMerTime() {
        return refundMerTime;
    }

    public void setRefundMerTime(long refundMerTime) {
        this.refundMerTime = refundMerTime;
    }

    public String getRefundMerReason() {
        return refundMerReason;
    }

    public void setRefundMerReason(String refundMerReason) {
        this.refundMerReason = refundMerReason;
    }

    public long getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(long refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsOrderIds() {
        return goodsOrderIds;
    }

    public void setGoodsOrderIds(String goodsOrderIds) {
        this.goodsOrderIds = goodsOrderIds;
    }

    /**
     * Returns the held list itself, not a copy; it may be null.
     */
    public List<ShopCartListBean> getArriveOrders() {
        return arriveOrders;
    }

    /**
     * Stores the caller's list directly, so later edits to that list show through getArriveOrders.
     */
    public void setArriveOrders(List<ShopCartListBean> arriveOrders) {
        this.arriveOrders = arriveOrders;
    }

    public List<ShopCartListBean.OrderBean.GoodsOrdersBean> getGoodsOrders() {
        return goodsOrders;
    }

    public void setGoodsOrders(List<ShopCartListBean.OrderBean.GoodsOrdersBean> goodsOrders) {
        this.goodsOrders = goodsOrders;
    }

    /**
     * Prints id first, then the fields in declaration order from arriveOrders on; String fields
     * are wrapped in single quotes and lists print through their own toString, so nested beans
     * expand inline. isPredExchange and reduceAmount are not printed.
     */
    @Override
    public String toString() {
        return "MallOrderListBean{" +
                "id=" + id +
                ", goodsOrderIds='" + goodsOrderIds + '\'' +
                ", arriveOrders=" + arriveOrders +
                ", goodsOrders=" + goodsOrders +
                ", userId=" + userId +
                ", orderId='" + orderId + '\'' +
                ", userPay='" + userPay + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", settlePrice='" + settlePrice + '\'' +
                ", onlinePay='" + onlinePay + '\'' +
                ", predPay='" + predPay + '\'' +
                ", payType=" + payType +
                ", subType=" + subType +
                ", userGetPred=" + userGetPred +
                ", randomReward=" + randomReward +
                ", recommendReward=" + recommendReward +
                ", merGetPred='" + merGetPred + '\'' +
                ", merGetMoney='" + merGetMoney + '\'' +
                ", platformGetPred='" + platformGetPred + '\'' +
                ", platformOutPred='" + platformOutPred + '\'' +
                ", platformGetMoney='" + platformGetMoney + '\'' +
                ", tradeState=" + tradeState +
                ", predState=" + predState +
                ", refundState=" + refundState +
                ", canRefund=" + canRefund +
                ", predRefundState=" + predRefundState +
                ", refundStartReason='" + refundStartReason + '\'' +
                ", refundStartTime=" + refundStartTime +
                ", refundMerTime=" + refundMerTime +
                ", refundMerReason='" + refundMerReason + '\'' +
                ", refundFinishTime=" + refundFinishTime +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
