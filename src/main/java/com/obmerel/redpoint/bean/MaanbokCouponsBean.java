/*
 * Wraps a list of DataBean coupon records, which the outer class keeps in its private data field.
 * Each DataBean is a mutable record whose getters and setters store values unchanged. It has one
 * primitive selection flag, several boxed Integer fields that stay null until set, and a set of
 * text fields.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokCouponsBean{


    private List<DataBean> data;


    /**
     * A static nested class, so records can be created as new MaanbokCouponsBean.DataBean()
     * without an outer instance.
     */
    public static class DataBean {
        /**
         * The only primitive field here, so it starts false rather than null; toString prints it
         * last even though it is declared first.
         */
        private boolean isSelseted;
        /**
         * remainingAmount, state, useState, useLimit and reduceAmount are Integer and can be null,
         * so unboxing one of them, as in int n = getRemainingAmount(), throws NullPointerException
         * when the value was never set.
         */
        private Integer remainingAmount; //优惠券剩余数量
        private String couponName; //优惠券名称
        private String useLimitDesc; //使用限制说明
        private String tag;    //物业优惠券标签
        private String validDesc;  //有效期描述信息
        private Integer state; //优惠券使用状态
        private String couponCode; //优惠券编码
        /**
         * couponRule is kept as a single string, and nothing here splits or validates it.
         */
        private String couponRule; //优惠券规则 （1，2,....）
        private String couponTypeCode; //优惠券类型code
        private String currency; //物业币
        private String useLimitProduct; //优惠券使用限制目标
        private String couponTypeName; //优惠券类型名称
        private Integer useState; //优惠券使用状态
        private Integer useLimit; //优惠券使用限制
        /**
         * Here reduceAmount is an Integer, while GetMerChantCouponsBean keeps its reduceAmount as
         * a String.
         */
        private Integer reduceAmount; //优惠券可抵扣金额

        /**
         * The accessors follow the boolean bean pattern isX/setX, so bean tools see the property
         * as selseted, not isSelseted.
         */
        public boolean isSelseted() {
            return isSelseted;
        }

        public void setSelseted(boolean selseted) {
            // No this. prefix is needed because the parameter name selseted differs from the field
            // name.
            isSelseted = selseted;
        }

        public Integer getRemainingAmount() {
            return remainingAmount;
        }

        public void setRemainingAmount(Integer remainingAmount) {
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

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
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

        public Integer getUseState() {
            return useState;
        }

        public void setUseState(Integer useState) {
            this.useState = useState;
        }

        public Integer getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(Integer useLimit) {
            this.useLimit = useLimit;
        }

        public Integer getReduceAmount() {
            return reduceAmount;
        }

        public void setReduceAmount(Integer reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        @Override
        public String toString() {
            // Boxed fields print as their number or as null without quotes, for example
            // state=null, while string fields are single-quoted, for example couponName='null'
            // when unset.
            return "DataBean{" +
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
                    ", isSelseted=" + isSelseted +
                    '}';
        }
    }

}
