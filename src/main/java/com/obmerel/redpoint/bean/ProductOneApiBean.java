/*
 * Models a product response: a coupon list, a collect type, coupon tags, a buy amount and a
 * flash-sale block that stays null when not set. Field names serve as the Gson keys except where
 * @SerializedName overrides one. SeckillBean holds the flash-sale window, state codes and limits,
 * and CouponListBean describes one coupon. Every member is a plain field with accessors and no
 * method computes anything, so rules such as which seckill fields apply in each state live only in
 * the field notes and in the code that reads them.
 */
package com.obmerel.redpoint.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOneApiBean {

    /**
     * Items are MaanbokGoodInfoBean.CouponBean, not the nested CouponListBean of this class.
     */
    private List<MaanbokGoodInfoBean.CouponBean> couponList;
    /**
     * Text with no values defined here.
     */
    private String collectType;
    private List<String> couponTags;
    /**
     * Outer buy amount; the seckill block reads its own value from the same JSON key name into
     * buyAmountX.
     */
    private int buyAmount;
    /**
     * Null when not set, so check it before reading any flash-sale value; toString leaves it out.
     */
    private SeckillBean seckill;

    public List<MaanbokGoodInfoBean.CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<MaanbokGoodInfoBean.CouponBean> couponList) {
        this.couponList = couponList;
    }

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    /**
     * Held by reference and may be null.
     */
    public List<String> getCouponTags() {
        return couponTags;
    }

    public void setCouponTags(List<String> couponTags) {
        this.couponTags = couponTags;
    }

    public int getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(int buyAmount) {
        this.buyAmount = buyAmount;
    }

    public SeckillBean getSeckill() {
        return seckill;
    }

    public void setSeckill(SeckillBean seckill) {
        this.seckill = seckill;
    }

    /**
     * Nothing here enforces the per-state notes on its fields; fields that do not apply keep their
     * defaults, 0 for ints and null for start.
     */
    public static class SeckillBean {
        /**
         * 秒杀开始时间戳
         */
        private Long start;
        /**
         * 秒杀结束时间戳
         */
        private long end;
        /**
         * 秒杀状态，-1 未开始，0 进行中，1 已结束
         */
        private int seckilling;
        /**
         * 秒杀最大可购买数量
         */
        private int canBuyAmount; //seckilling为0时才有
        /**
         * 秒杀自身购物车购买数量
         */
        private int inCartAmount; //seckilling为0时才有
        /**
         * 秒杀价格
         */
        private String price;
        /**
         * 秒杀活动ID
         */
        private int activityId;
        /**
         * 秒杀库存
         */
        private int stock;
        /**
         * seckilling为-1时才有
         * 0-未订阅 1-已订阅
         */
        private int submitReminder;
        /**
         * -2 售完，-1 未开始，0 进行中，1 已结束
         */
        private int sellOutType;
        /**
         * 商品秒杀活动最大购买数量
         */
        @SerializedName("buyAmount")
        private int buyAmountX;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Flash-sale price is text, unlike the int stock and limits.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSubmitReminder() {
            return submitReminder;
        }

        public void setSubmitReminder(int submitReminder) {
            this.submitReminder = submitReminder;
        }

        /**
         * start is a Long and stays null when unset, so unboxing this result into a long throws
         * NullPointerException.
         */
        public Long getStart() {
            return start;
        }

        public void setStart(Long start) {
            this.start = start;
        }

        /**
         * Reads 0 when the key is absent, which is the in-progress code, so a missing state looks
         * like a running sale.
         */
        public int getSeckilling() {
            return seckilling;
        }

        public void setSeckilling(int seckilling) {
            this.seckilling = seckilling;
        }

        public int getCanBuyAmount() {
            return canBuyAmount;
        }

        public void setCanBuyAmount(int canBuyAmount) {
            this.canBuyAmount = canBuyAmount;
        }

        public int getInCartAmount() {
            return inCartAmount;
        }

        public void setInCartAmount(int inCartAmount) {
            this.inCartAmount = inCartAmount;
        }

        /**
         * Gson fills this from the key buyAmount, so the nested block and the outer class read the
         * same key name into different fields.
         */
        public int getBuyAmountX() {
            return buyAmountX;
        }

        public void setBuyAmountX(int buyAmountX) {
            this.buyAmountX = buyAmountX;
        }

        /**
         * Boxes the primitive end, so it returns 0 rather than null when unset, unlike getStart.
         */
        public Long getEnd() {
            return end;
        }

        /**
         * Passing null throws NullPointerException because the value is unboxed into the primitive
         * field.
         */
        public void setEnd(Long end) {
            this.end = end;
        }

        /**
         * The two codes are stored separately; nothing here keeps sellOutType in agreement with
         * seckilling.
         */
        public int getSellOutType() {
            return sellOutType;
        }

        public void setSellOutType(int sellOutType) {
            this.sellOutType = sellOutType;
        }
    }

    /**
     * One coupon's data: amounts, limits and states as int, and names, codes and rules as text,
     * each with a plain accessor.
     */
    public static class CouponListBean {

        /**
         * Amount fields here are int, so fractional amounts cannot be held.
         */
        private int remainingAmount;
        private String couponName;
        private String useLimitDesc;
        private String tag;
        private String validDesc;
        /**
         * state and useState are separate codes with no values defined in this class; both read 0
         * when unset.
         */
        private int state;
        private String couponCode;
        private String couponRule;
        private String couponTypeCode;
        private String currency;
        private String useLimitProduct;
        private String couponTypeName;
        private int useState;
        private int useLimit;
        private int reduceAmount;

        public int getRemainingAmount() {
            return remainingAmount;
        }

        public void setRemainingAmount(int remainingAmount) {
            this.remainingAmount = remainingAmount;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getUseLimitDesc() {
            return useLimitDesc;
        }

        public void setUseLimitDesc(String useLimitDesc) {
            this.useLimitDesc = useLimitDesc;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getValidDesc() {
            return validDesc;
        }

        public void setValidDesc(String validDesc) {
            this.validDesc = validDesc;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponRule() {
            return couponRule;
        }

        public void setCouponRule(String couponRule) {
            this.couponRule = couponRule;
        }

        public String getCouponTypeCode() {
            return couponTypeCode;
        }

        public void setCouponTypeCode(String couponTypeCode) {
            this.couponTypeCode = couponTypeCode;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getUseLimitProduct() {
            return useLimitProduct;
        }

        public void setUseLimitProduct(String useLimitProduct) {
            this.useLimitProduct = useLimitProduct;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public int getUseState() {
            return useState;
        }

        public void setUseState(int useState) {
            this.useState = useState;
        }

        public int getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(int useLimit) {
            this.useLimit = useLimit;
        }

        public int getReduceAmount() {
            return reduceAmount;
        }

        public void setReduceAmount(int reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        /**
         * Prints every field of the coupon in declaration order, quoting the String ones.
         */
        @Override
        public String toString() {
            return "CouponListBean{" +
                    "remainingAmount=" + remainingAmount +
                    ", couponName='" + couponName + '\'' +
                    ", useLimitDesc='" + useLimitDesc + '\'' +
                    ", tag='" + tag + '\'' +
                    ", validDesc='" + validDesc + '\'' +
                    ", state=" + state +
                    ", couponCode='" + couponCode + '\'' +
                    ", couponRule='" + couponRule + '\'' +
                    ", couponTypeCode='" + couponTypeCode + '\'' +
                    ", currency='" + currency + '\'' +
                    ", useLimitProduct='" + useLimitProduct + '\'' +
                    ", couponTypeName='" + couponTypeName + '\'' +
                    ", useState=" + useState +
                    ", useLimit=" + useLimit +
                    ", reduceAmount=" + reduceAmount +
                    '}';
        }
    }

    /**
     * Prints couponList, collectType, couponTags and buyAmount; the seckill block is not included,
     * so logs show no flash-sale data.
     */
    @Override
    public String toString() {
        return "ProductOneApiBean{" +
                "couponList=" + couponList +
                ", collectType='" + collectType + '\'' +
                ", couponTags=" + couponTags +
                ", buyAmount=" + buyAmount +
                '}';
    }
}
