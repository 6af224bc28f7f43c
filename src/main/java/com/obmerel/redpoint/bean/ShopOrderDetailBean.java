/*
 * Models a whole mall order: order and user IDs, price and payment amounts, reward and settlement
 * figures for user, merchant and platform, state codes, refund data and timestamps. Its goods sit
 * in arriveOrders, a list of ArriveOrdersBean that each pair a ShopCartListBean.MerchantBean with
 * a list of goods orders. Only the nested ArriveOrdersBean implements Parcelable; the outer class
 * has plain accessors and a toString, with no checks or derived values. Amounts are strings,
 * counts and states are ints, and times are longs, so unset numeric fields read as 0.
 */
package com.obmerel.redpoint.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDetailBean {

    private int id; //商城订单id
    /**
     * goodsOrderIds holds a collection of IDs as a single string; its separator and format are set
     * by the producer, not parsed here.
     */
    private String goodsOrderIds;//商品订单id集合
    /**
     * Stays null until set; toString then prints null, otherwise each ArriveOrdersBean is printed
     * in turn.
     */
    private List<ArriveOrdersBean> arriveOrders;//商品订单
    /**
     * Typed as Object, so whatever structure the source supplies is kept as is and must be cast
     * before use.
     */
    private Object goodsOrders;//跨商家使用到的商品订单集合
    private int userId;//用户id

    private String orderId;//订单id
    private String userPay;//订单金额
    private String originPrice;//原价金额
    private String memberPrice;//普通会员价格
    private String settlePrice;//结算价

    private String onlinePay;//微信、支付宝支付金额
    private String predPay;//惠币支付金额
    private int payType;//支付方式 参见《支付方式数据字典》
    private int subType;//红点订单子类型 参见《订单子类型数据字典》
    /**
     * userGetPred, randomReward and recommendReward are ints, while merGetPred and the platform
     * figures below are strings; mixing them in arithmetic needs parsing.
     */
    private int userGetPred;//用户获得的惠币数
    private int randomReward;//个人随机奖励
    private int recommendReward;//推荐人随机奖励
    private String merGetPred;//商家获得的惠币数

    private String merGetMoney;//商家获得的微信、支付宝钱数
    private String platformGetPred;//平台获得的惠币数
    private String platformOutPred;//平台支出的惠币数
    private String platformGetMoney;//平台获得的总钱数

    private int tradeState;//微信、支付宝支付状态 参见《订单状态数据字典》
    private int predState;//惠币支付状态 参见《订单状态数据字典》
    private int refundState;//微信、支付宝退款状态 参见《订单退款状态数据字典》
    /**
     * Stored as an int with no check, so values outside the documented pair are kept too.
     */
    private int canRefund;//是否可以退款 0:不可退款 1:可退款

    private int predRefundState;//惠币退款状态 参见《订单退款状态数据字典》
    private String refundStartReason;//退货理由
    /**
     * Unlike ShopCartBean, refund times here are long, matching createTime and updateTime.
     */
    private long refundStartTime;//申请退款时间
    private long refundMerTime;//商家审核时间

    private String refundMerReason;//商家备注
    private long refundFinishTime;//完成退款时间
    private long createTime;//订单创建时间
    private long updateTime;//订单修改时间

    /**
     * Concatenates every field into a debug string; arriveOrders expands through
     * ArriveOrdersBean.toString and goodsOrders through its runtime type's toString.
     */
    @Override
    public String toString() {
        return "ShopOrderDetailBean{" +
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

    public List<ArriveOrdersBean> getArriveOrders() {
        return arriveOrders;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getArriveOrders.
     */
    public void setArriveOrders(List<ArriveOrdersBean> arriveOrders) {
        this.arriveOrders = arriveOrders;
    }

    public Object getGoodsOrders() {
        return goodsOrders;
    }

    public void setGoodsOrders(Object goodsOrders) {
        this.goodsOrders = goodsOrders;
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

    public Object getRefundStartReason() {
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

    public Object getRefundMerReason() {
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


    /**
     * Groups one merchant with its goods orders and can be written to and rebuilt from an Android
     * Parcel. Writing and reading must stay in the same order: merchant first, then the orders
     * list.
     */
    public static class ArriveOrdersBean implements Parcelable {
        /**
         * 商家
         */
        private ShopCartListBean.MerchantBean merchant;
        /**
         * 商品订单
         */
        private List<ShopCartListBean.OrderBean.GoodsOrdersBean> orders = new ArrayList<>();

        public ShopCartListBean.MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(ShopCartListBean.MerchantBean merchant) {
            this.merchant = merchant;
        }

        /**
         * Returns the live list; on a fresh instance it is the empty ArrayList from the field
         * initializer, but setOrders or the Parcel constructor can replace it, with null if null
         * was passed or written.
         */
        public List<ShopCartListBean.OrderBean.GoodsOrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<ShopCartListBean.OrderBean.GoodsOrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * Leaves merchant null and orders as the empty list; the Parcel constructor also runs it
         * first.
         */
        public ArriveOrdersBean() {
        }

        /**
         * Rebuilds an instance in exactly the order writeToParcel wrote it; reading in a different
         * order would hand merchant bytes to the list reader and corrupt both fields. The merchant
         * is read with MerchantBean's class loader so its CREATOR can be found.
         */
        protected ArriveOrdersBean(Parcel in) {
            // this() runs the default constructor first, where the field initializer for orders
            // runs; the next lines then overwrite both fields.
            this();
            merchant = in.readParcelable(ShopCartListBean.MerchantBean.class.getClassLoader());
            // createTypedArrayList returns null when a null list was written, so a parceled null
            // orders list comes back as null rather than empty.
            orders = in.createTypedArrayList(ShopCartListBean.OrderBean.GoodsOrdersBean.CREATOR);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // merchant must itself be Parcelable; a null merchant is written as null and read back
            // as null.
            dest.writeParcelable(merchant, flags);
            // Writes the list length and then each element through its own writeToParcel; elements
            // must be GoodsOrdersBean instances so the reader's CREATOR can rebuild them.
            dest.writeTypedList(orders);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcelable contract looks up this public static field by the name CREATOR when
         * rebuilding instances, so renaming it would break unparceling.
         */
        public static final Creator<ArriveOrdersBean> CREATOR = new Creator<ArriveOrdersBean>() {
            @Override
            public ArriveOrdersBean createFromParcel(Parcel in) {
                return new ArriveOrdersBean(in);
            }

            @Override
            public ArriveOrdersBean[] newArray(int size) {
                return new ArriveOrdersBean[size];
            }
        };

        @Override
        public String toString() {
            return "ArriveOrdersBean{" +
                    "merchant=" + merchant +
                    ", orders=" + orders +
                    '}';
        }
    }
}
