/*
 * Holds the result of a goods search: a total, a state text, a message and a list of products. The
 * outer class only stores and returns these values. Each ProductsBean is a flat record of product
 * fields with getters and setters and no logic. Its numeric fields are primitives that default to
 * 0 or 0.0 when never set, while its text fields and couponTags start null.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException. Its ProductsBean elements are serializable on their own.
 */
public class MaanbokSeacherGoodsBean {

    /**
     * Primitive int, so it reads 0 both for zero results and when never set. It is stored apart
     * from products, and nothing keeps it equal to products.size().
     */
    private int total;
    private String state;
    /**
     * Null until set, so callers must handle null as well as an empty list.
     */
    private List<ProductsBean> products;
    private String msg;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this bean.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * For total 3, state "ok", products null and msg null, this yields MaanbokGoodsBean{total=3,
     * state='ok', products=null, msg='null'}. Any product list is printed through each
     * ProductsBean's own toString.
     */
    @Override
    public String toString() {
        return "MaanbokGoodsBean{" +
                "total=" + total +
                ", state='" + state + '\'' +
                ", products=" + products +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Static nested and Serializable. It is a flat product record whose int, long and double
     * fields read 0 when a value was never set.
     */
    public static class ProductsBean implements Serializable {

        private int predRewardRate;
        private int sellMode;
        private String marketPrice;
        private String externalProduct;
        private String channelId;
        private int enablePRed;
        /**
         * Capitalised field name. Its accessors are getPid and setPid, and toString labels it pid.
         */
        private String Pid;
        private String buys;
        private String currency;
        /**
         * A primitive long, so an unset timestamp reads as 0 rather than null.
         */
        private long timestamp;
        private String pName;
        private String tariffsStatus;
        private int isFirstPurchase;
        /**
         * Stored as a double, so decimal amounts can carry binary rounding error. marketPrice, in
         * contrast, is kept as text.
         */
        private double price;
        /**
         * Text rather than a number, so the caller must parse it before comparing or counting.
         */
        private String stock;
        private String pimgUrl;
        /**
         * Null until set, and returned as the live list by getCouponTags.
         */
        private List<String> couponTags;

        public int getIsNewlandgo() {
            return isNewlandgo;
        }

        public void setIsNewlandgo(int isNewlandgo) {
            this.isNewlandgo = isNewlandgo;
        }

        /**
         * Declared between accessors, which does not matter to Java. As a primitive it defaults to
         * 0.
         */
        private int isNewlandgo;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getIsSeckill() {
            return isSeckill;
        }

        public void setIsSeckill(int isSeckill) {
            this.isSeckill = isSeckill;
        }

        /**
         * Both this and isSeckill are primitive ints, so a never-set value reads as 0, the same as
         * an explicit 0.
         */
        private int aid;
        private int isSeckill;

        public int getIsFirstPurchase() {
            return isFirstPurchase;
        }

        public void setIsFirstPurchase(int isFirstPurchase) {
            this.isFirstPurchase = isFirstPurchase;
        }

        public int getSellMode() {
            return sellMode;
        }

        public void setSellMode(int sellMode) {
            this.sellMode = sellMode;
        }

        public int getPredRewardRate() {
            return predRewardRate;
        }

        public void setPredRewardRate(int predRewardRate) {
            this.predRewardRate = predRewardRate;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getExternalProduct() {
            return externalProduct;
        }

        public void setExternalProduct(String externalProduct) {
            this.externalProduct = externalProduct;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getEnablePRed() {
            return enablePRed;
        }

        public void setEnablePRed(int enablePRed) {
            this.enablePRed = enablePRed;
        }

        public String getPid() {
            return Pid;
        }

        public void setPid(String pid) {
            Pid = pid;
        }

        public String getBuys() {
            return buys;
        }

        public void setBuys(String buys) {
            this.buys = buys;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public String getTariffsStatus() {
            return tariffsStatus;
        }

        public void setTariffsStatus(String tariffsStatus) {
            this.tariffsStatus = tariffsStatus;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getPimgUrl() {
            return pimgUrl;
        }

        public void setPimgUrl(String pimgUrl) {
            this.pimgUrl = pimgUrl;
        }

        /**
         * Returns the stored list itself, so edits through the result change this product's tags.
         */
        public List<String> getCouponTags() {
            return couponTags;
        }

        public void setCouponTags(List<String> couponTags) {
            this.couponTags = couponTags;
        }

        /**
         * The output follows the field declaration order through couponTags. As an example, price
         * 9.5 with every other field unset prints price=9.5 and text fields such as pName='null'.
         */
        @Override
        public String toString() {
            return "ProductsBean{" +
                    "predRewardRate=" + predRewardRate +
                    ", sellMode=" + sellMode +
                    ", marketPrice=" + marketPrice +
                    ", externalProduct='" + externalProduct + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", enablePRed=" + enablePRed +
                    ", pid='" + Pid + '\'' +
                    ", buys='" + buys + '\'' +
                    ", currency='" + currency + '\'' +
                    ", timestamp=" + timestamp +
                    ", pName='" + pName + '\'' +
                    ", tariffsStatus='" + tariffsStatus + '\'' +
                    ", isFirstPurchase=" + isFirstPurchase +
                    ", price=" + price +
                    ", stock='" + stock + '\'' +
                    ", pimgUrl='" + pimgUrl + '\'' +
                    ", couponTags=" + couponTags +
                    '}';
        }
    }
}
