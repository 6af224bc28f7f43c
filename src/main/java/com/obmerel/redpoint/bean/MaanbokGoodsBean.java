/*
 * Carries a product listing result: a total, a state string, a message and a list of ProductsBean
 * records, all as plain mutable fields with getters and setters. Products are built separately as
 * the static nested type and attached through setProducts. Nothing here checks the state or msg
 * values or ties total to the list size. Only ProductsBean implements Serializable, so a single
 * product can go through Java serialization while the outer wrapper cannot.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;
import java.util.List;

public class MaanbokGoodsBean {

    /**
     * Primitive int, so it reads 0 until set, while state and msg stay null; total is set on its
     * own and can differ from products.size().
     */
    private int total;
    private String state;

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
     * Serializable with no declared serialVersionUID, so the JVM computes one from the class
     * shape. Adding, removing or retyping members changes that id, and bytes written under the old
     * shape then fail to deserialize.
     */
    public static class ProductsBean implements Serializable {
        private int predRewardRate;
        private int sellMode;
        private String marketPrice;
        private String externalProduct;
        private String channelId;
        private int enablePRed;
        private String pid;
        private String buys;
        private String currency;
        /**
         * Primitive long, so it reads 0 when never set, unlike the boxed Long and Integer
         * timestamps in the other product records of this package.
         */
        private long timestamp;
        private String pName;
        private String tariffsStatus;
        private int isFirstPurchase;
        private int isSeckill;
        /**
         * A double, while marketPrice and stock are Strings, so comparing price with marketPrice
         * needs parsing, for example "99.00" parsed to 99.0.
         */
        private double price;
        private String stock;
        private String pimgUrl;

        public int getIsNewlandgo() {
            return isNewlandgo;
        }

        public void setIsNewlandgo(int isNewlandgo) {
            this.isNewlandgo = isNewlandgo;
        }

        private int isNewlandgo;
        private int aid;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public List<String> getCouponTags() {
            return couponTags;
        }

        public void setCouponTags(List<String> couponTags) {
            this.couponTags = couponTags;
        }

        /**
         * The declared List type is not Serializable itself, so a ProductsBean serializes only
         * when the list placed here at run time is.
         */
        private List<String> couponTags;

        public int getIsSeckill() {
            return isSeckill;
        }

        public void setIsSeckill(int isSeckill) {
            this.isSeckill = isSeckill;
        }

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
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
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

        /**
         * This accessor pair uses a lower-case p after get and set, unlike the getPName style in
         * the collect record.
         */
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

        @Override
        public String toString() {
            return "ProductsBean{" +
                    "predRewardRate=" + predRewardRate +
                    ", sellMode=" + sellMode +
                    ", marketPrice=" + marketPrice +
                    ", externalProduct='" + externalProduct + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", enablePRed=" + enablePRed +
                    ", pid='" + pid + '\'' +
                    ", buys='" + buys + '\'' +
                    ", currency='" + currency + '\'' +
                    ", timestamp=" + timestamp +
                    ", pName='" + pName + '\'' +
                    ", tariffsStatus='" + tariffsStatus + '\'' +
                    ", isFirstPurchase=" + isFirstPurchase +
                    ", isSeckill=" + isSeckill +
                    ", price=" + price +
                    ", stock='" + stock + '\'' +
                    ", pimgUrl='" + pimgUrl + '\'' +
                    ", couponTags=" + couponTags +
                    ", aid=" + aid +
                    ", isNewlandgo=" + isNewlandgo +
                    '}';
        }
    }
}
