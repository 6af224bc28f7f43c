/*
 * Holds one mall order detail record: IDs linking goods, merchant, user and payment, several
 * prices, a split between online payment and points payment, numeric state codes for payment and
 * refund, refund timestamps and reasons, and an untyped merchant detail object. It is a passive
 * holder: each setter assigns and each getter returns the field, with no checks or derived values.
 * Money values are strings while states are int codes whose meanings live in external
 * dictionaries, so comparing or summing amounts needs parsing by the caller. Int and long fields
 * default to 0, so an absent value cannot be told apart from a real zero.
 */
package com.obmerel.redpoint.bean;

public class ShopCartBean {

    /**
     * id and payOrderId are ints but orderId is a String, so these order references cannot be
     * compared without conversion.
     */
    private int id; //订单详情(商城订单详情)id
    private int goodsId;//商品id
    private int payOrderId;//支付订单id
    private String orderId;//订单id
    private String goodsName;//商品名称
    private String goodsNameCn;//商品名称(中文)
    private String goodsNameEn;//商品名称(英文)
    /**
     * merId links this line to a merchant, while merchantsDetailDto carries that merchant's
     * details in whatever form the source provides.
     */
    private int merId;//商户id
    private int userId;//用户id
    /**
     * Quantity as an int; nothing here ties it to the price fields, so any per-unit or total
     * relation is up to the producer.
     */
    private int amount;//购买数量
    /**
     * All price fields are decimal strings; no field here is computed from another.
     */
    private String userPay;//订单金额
    private String originPrice;//原价金额
    private String memberPrice;//普通会员价格
    private String settlePrice;//结算价

    /**
     * onlinePay and predPay are stored separately as text; nothing here checks that they add up to
     * userPay.
     */
    private String onlinePay;//微信、支付宝支付金额
    private String predPay;//惠币支付金额
    /**
     * payType, tradeState, predState, refundState and predRefundState are int codes whose meanings
     * are defined outside this code; nothing here checks their range.
     */
    private int payType;//支付方式 参见《支付方式数据字典》
    private int tradeState;//支付状态 参见《订单状态数据字典》
    private int predState;//惠币支付状态 参见《订单状态数据字典》

    private int refundState;//商户退款状态 参见《商城订单退款状态数据字典》
    private int predRefundState;//惠币退款状态
    private String exchangeCode;//兑换码
    /**
     * Refund times are int while createTime and updateTime are long; a caller moving a long
     * timestamp into these fields has to narrow it with a cast, which keeps only the low 32 bits.
     */
    private int refundStartTime;//申请退款时间
    private int refundMerTime;//商家审核时间

    private int refundFinishTime;//完成退款时间
    private long createTime;//商城订单详情添加时间
    private long updateTime;//商城订单详情修改时间
    private String refundStartReason;//退货理由
    private String refundMerReason;//商家备注

    /**
     * Typed as Object, so its runtime type depends on whoever fills it; callers must check or cast
     * before use, and toString prints it through its own toString.
     */
    private Object merchantsDetailDto;//商户信息

    /**
     * Builds a debug string by concatenation; fields appear in an order different from their
     * declaration, and null strings show as null.
     */
    @Override
    public String toString() {
        return "ShopCartBean{" +
                "id=" + id +
                ", goodsId=" + goodsId +
                ", payOrderId=" + payOrderId +
                ", orderId='" + orderId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNameCn='" + goodsNameCn + '\'' +
                ", goodsNameEn='" + goodsNameEn + '\'' +
                ", merId=" + merId +
                ", userId=" + userId +
                ", amount=" + amount +
                ", userPay='" + userPay + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", settlePrice='" + settlePrice + '\'' +
                ", onlinePay='" + onlinePay + '\'' +
                ", predPay='" + predPay + '\'' +
                ", payType=" + payType +
                ", tradeState=" + tradeState +
                ", predState=" + predState +
                ", refundState=" + refundState +
                ", predRefundState=" + predRefundState +
                ", exchangeCode='" + exchangeCode + '\'' +
                ", refundStartReason='" + refundStartReason + '\'' +
                ", refundStartTime=" + refundStartTime +
                ", refundMerTime=" + refundMerTime +
                ", refundMerReason='" + refundMerReason + '\'' +
                ", refundFinishTime=" + refundFinishTime +
                ", merchantsDetailDto=" + merchantsDetailDto +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(int payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNameCn() {
        return goodsNameCn;
    }

    public void setGoodsNameCn(String goodsNameCn) {
        this.goodsNameCn = goodsNameCn;
    }

    public String getGoodsNameEn() {
        return goodsNameEn;
    }

    public void setGoodsNameEn(String goodsNameEn) {
        this.goodsNameEn = goodsNameEn;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public int getPredRefundState() {
        return predRefundState;
    }

    public void setPredRefundState(int predRefundState) {
        this.predRefundState = predRefundState;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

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

    public int getRefundMerTime() {
        return refundMerTime;
    }

    public void setRefundMerTime(int refundMerTime) {
        this.refundMerTime = refundMerTime;
    }

    public Object getRefundMerReason() {
        return refundMerReason;
    }

    public void setRefundMerReason(String refundMerReason) {
        this.refundMerReason = refundMerReason;
    }

    public int getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(int refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
    }

    /**
     * Returns the stored object without conversion; the caller decides what type to expect.
     */
    public Object getMerchantsDetailDto() {
        return merchantsDetailDto;
    }

    public void setMerchantsDetailDto(Object merchantsDetailDto) {
        this.merchantsDetailDto = merchantsDetailDto;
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


}
