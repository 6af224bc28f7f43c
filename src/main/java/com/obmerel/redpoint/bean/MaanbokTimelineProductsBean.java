/*
 * Holds a page of product entries: a total count and a list of ProductsBean, each with price
 * strings, stock and purchase counters, category ids and display fields. Both classes hold only
 * getters, setters and toString, and nothing derives one field from another. Prices here are
 * Strings, while the cart line items in MaanbokShopcarGoodsBean use an Integer skuPrice. Setters
 * keep the references they receive.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokTimelineProductsBean {

    /**
     * total is independent of products: nothing ties it to products.size(), so total may read 120
     * while products holds 20 entries.
     */
    private Integer total;
    private List<ProductsBean> products;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * products prints through ProductsBean.toString, so one call renders every entry in full.
     */
    @Override
    public String toString() {
        return "MaanbokTimelineProductsBean{" +
                "total=" + total +
                ", products=" + products +
                '}';
    }

    /**
     * Mixes wrapper Integer fields, which read null when unset, with the primitive timestamp and
     * aid, which read 0 when unset.
     */
    public static class ProductsBean {

        private Integer predRewardRate;
        /**
         * seckillProgress, seckillStock and seckillRemainingStock are set independently; nothing
         * here recomputes one from the others, so remaining stock may exceed total stock if set
         * that way.
         */
        private Integer seckillProgress;
        private String externalProduct;
        private Integer submitReminder;
        private Integer seckillRemainingStock;
        private Integer seckillStock;
        private Integer enablePRed;
        private String currency;
        /**
         * Primitive long, so an absent value and 0 look the same; CartListBean2.timestamp is a
         * nullable Long instead.
         */
        private long timestamp;
        private Integer categoryId3;
        private String pName;
        private Integer categoryId2;
        private Integer stock;
        private String tariffsStatus;
        /**
         * isFirstPurchase and isSeckill are Integer, not boolean, so callers must choose which
         * numbers mean true, and null means never set.
         */
        private Integer isFirstPurchase;
        /**
         * seckillPrice, marketPrice and price are Strings; comparing or summing them needs
         * parsing, and a null or non-numeric value fails at that step, not when set.
         */
        private String seckillPrice;
        private Integer shopId;
        /**
         * seckillCanBuyAmount and canBuyAmount are separate fields; nothing here picks one over
         * the other based on isSeckill.
         */
        private Integer seckillCanBuyAmount;
        private Integer canBuyAmount;
        private String marketPrice;
        private String channelId;
        /**
         * pid is an Integer here, while CartListBean2.pId is a String.
         */
        private Integer pid;
        private Integer isSeckill;
        private Integer buys;
        private String price;
        private Integer sellMode;
        private String pimgUrl;
        /**
         * Primitive int: it reads 0 until set and cannot be cleared to null, since setAid takes an
         * int.
         */
        private int aid;
        /**
         * Null until set, so null and an empty list are both possible and callers must handle
         * each.
         */
        private List<String> couponTags;

        /**
         * getpName/setpName and getPName/setPName both read and write the same pName field, so a
         * value set through one pair is seen by the other; under java.beans naming they map to
         * property names pName and PName respectively.
         */
        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public Integer getPredRewardRate() {
            return predRewardRate;
        }

        public void setPredRewardRate(Integer predRewardRate) {
            this.predRewardRate = predRewardRate;
        }

        public Integer getSeckillProgress() {
            return seckillProgress;
        }

        public void setSeckillProgress(Integer seckillProgress) {
            this.seckillProgress = seckillProgress;
        }

        public String getExternalProduct() {
            return externalProduct;
        }

        public void setExternalProduct(String externalProduct) {
            this.externalProduct = externalProduct;
        }

        public Integer getSubmitReminder() {
            return submitReminder;
        }

        public void setSubmitReminder(Integer submitReminder) {
            this.submitReminder = submitReminder;
        }

        public Integer getSeckillRemainingStock() {
            return seckillRemainingStock;
        }

        public void setSeckillRemainingStock(Integer seckillRemainingStock) {
            this.seckillRemainingStock = seckillRemainingStock;
        }

        public Integer getSeckillStock() {
            return seckillStock;
        }

        public void setSeckillStock(Integer seckillStock) {
            this.seckillStock = seckillStock;
        }

        public Integer getEnablePRed() {
            return enablePRed;
        }

        public void setEnablePRed(Integer enablePRed) {
            this.enablePRed = enablePRed;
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

        public Integer getCategoryId3() {
            return categoryId3;
        }

        public void setCategoryId3(Integer categoryId3) {
            this.categoryId3 = categoryId3;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public Integer getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryId2(Integer categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public String getTariffsStatus() {
            return tariffsStatus;
        }

        public void setTariffsStatus(String tariffsStatus) {
            this.tariffsStatus = tariffsStatus;
        }

        public Integer getIsFirstPurchase() {
            return isFirstPurchase;
        }

        public void setIsFirstPurchase(Integer isFirstPurchase) {
            this.isFirstPurchase = isFirstPurchase;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }

        public void setSeckillPrice(String seckillPrice) {
            this.seckillPrice = seckillPrice;
        }

        public List<String> getCouponTags() {
            return couponTags;
        }

        public void setCouponTags(List<String> couponTags) {
            this.couponTags = couponTags;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getSeckillCanBuyAmount() {
            return seckillCanBuyAmount;
        }

        public void setSeckillCanBuyAmount(Integer seckillCanBuyAmount) {
            this.seckillCanBuyAmount = seckillCanBuyAmount;
        }

        public Integer getCanBuyAmount() {
            return canBuyAmount;
        }

        public void setCanBuyAmount(Integer canBuyAmount) {
            this.canBuyAmount = canBuyAmount;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public Integer getPid() {
            return pid;
        }

        public void setPid(Integer pid) {
            this.pid = pid;
        }

        public Integer getIsSeckill() {
            return isSeckill;
        }

        public void setIsSeckill(Integer isSeckill) {
            this.isSeckill = isSeckill;
        }

        public Integer getBuys() {
            return buys;
        }

        public void setBuys(Integer buys) {
            this.buys = buys;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getSellMode() {
            return sellMode;
        }

        public void setSellMode(Integer sellMode) {
            this.sellMode = sellMode;
        }

        public String getPimgUrl() {
            return pimgUrl;
        }

        public void setPimgUrl(String pimgUrl) {
            this.pimgUrl = pimgUrl;
        }

        /**
         * Prints all twenty-nine fields; timestamp and aid show 0 when never set, while unset
         * Integer fields show null.
         */
        @Override
        public String toString() {
            return "ProductsBean{" +
                    "predRewardRate=" + predRewardRate +
                    ", seckillProgress=" + seckillProgress +
                    ", externalProduct='" + externalProduct + '\'' +
                    ", submitReminder=" + submitReminder +
                    ", seckillRemainingStock=" + seckillRemainingStock +
                    ", seckillStock=" + seckillStock +
                    ", enablePRed=" + enablePRed +
                    ", currency='" + currency + '\'' +
                    ", timestamp=" + timestamp +
                    ", categoryId3=" + categoryId3 +
                    ", pName='" + pName + '\'' +
                    ", categoryId2=" + categoryId2 +
                    ", stock=" + stock +
                    ", tariffsStatus='" + tariffsStatus + '\'' +
                    ", isFirstPurchase=" + isFirstPurchase +
                    ", seckillPrice='" + seckillPrice + '\'' +
                    ", couponTags=" + couponTags +
                    ", shopId=" + shopId +
                    ", seckillCanBuyAmount=" + seckillCanBuyAmount +
                    ", canBuyAmount=" + canBuyAmount +
                    ", marketPrice='" + marketPrice + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", pid=" + pid +
                    ", isSeckill=" + isSeckill +
                    ", buys=" + buys +
                    ", price='" + price + '\'' +
                    ", sellMode=" + sellMode +
                    ", pimgUrl='" + pimgUrl + '\'' +
                    ", aid=" + aid +
                    '}';
        }
    }
}
