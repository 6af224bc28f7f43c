/*
 * Holds a seckill listing: start and end values, a total and a list of product records with
 * regular and seckill prices, stock counts and a progress figure. The static nested ProductsBean
 * is filled field by field and attached through setProducts, and the outer toString prints the
 * window before each product's own toString. Almost every product field is a boxed Integer or a
 * String, so an unset value reads as null rather than 0, and unboxing it throws
 * NullPointerException; aid is the only primitive product field. Nothing here validates values,
 * orders start before end or ties total to the list size.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokHomeSeckillBean {

    /**
     * Plain longs that read 0 when never set; no code requires start to be at most end or fixes
     * the unit they are counted in.
     */
    private long start;
    private long end;
    /**
     * Set on its own, so getProducts().size() can differ from it.
     */
    private int total;
    private List<ProductsBean> products;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        return "MaanbokHomeSeckillBean{" +
                "start=" + start +
                ", end=" + end +
                ", total=" + total +
                ", products=" + products +
                '}';
    }

    /**
     * A different type from MaanbokGoodsBean.ProductsBean despite the same simple name, so an
     * import must name the right outer class. This one is not Serializable, and it stores pid,
     * buys and stock as Integer and price as String.
     */
    public static class ProductsBean {

        private String marketPrice;
        /**
         * The only primitive field in this record, so it reads 0 when unset while every other
         * field reads null.
         */
        private int aid;
        private Integer buys;
        private Integer pid;
        private String pimgUrl;
        private Integer sellMode;
        private String pName;
        /**
         * price, marketPrice and seckillPrice are all Strings, so a difference between them needs
         * parsing first; "100" and "80" parse to 100 and 80, a difference of 20.
         */
        private String price;
        /**
         * seckillRemainingStock, seckillStock and seckillProgress are separate fields, and no code
         * derives one from another, so a caller who changes one must keep the others in step
         * itself.
         */
        private Integer seckillRemainingStock;
        private String currency;
        private Integer predRewardRate;
        private Integer shopId;
        private Integer stock;
        private String channelId;
        /**
         * A boxed Integer, so no value above 2147483647 fits here, unlike the long timestamp in
         * MaanbokGoodsBean.ProductsBean.
         */
        private Integer timestamp;
        private String tariffsStatus;
        private Integer canBuyAmount;
        private Integer isFirstPurchase;
        private Integer categoryId2;
        private Integer enablePRed;
        private String externalProduct;
        private Integer categoryId3;
        private String seckillPrice;
        private Integer isSeckill;
        private Integer seckillStock;
        private Integer seckillProgress;
        private List<String> couponTags;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        /**
         * getpName/setpName and getPName/setPName both read and write this same pName field, so
         * either pair works, and a change made through one is seen through the other.
         */
        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        /**
         * Returns null when never set, so callers must check before unboxing it into an int.
         */
        public Integer getSeckillProgress() {
            return seckillProgress;
        }

        public void setSeckillProgress(Integer seckillProgress) {
            this.seckillProgress = seckillProgress;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public Integer getBuys() {
            return buys;
        }

        public void setBuys(Integer buys) {
            this.buys = buys;
        }

        public Integer getPid() {
            return pid;
        }

        public void setPid(Integer pid) {
            this.pid = pid;
        }

        public String getPimgUrl() {
            return pimgUrl;
        }

        public void setPimgUrl(String pimgUrl) {
            this.pimgUrl = pimgUrl;
        }

        public List<String> getCouponTags() {
            return couponTags;
        }

        public void setCouponTags(List<String> couponTags) {
            this.couponTags = couponTags;
        }

        public Integer getSellMode() {
            return sellMode;
        }

        public void setSellMode(Integer sellMode) {
            this.sellMode = sellMode;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getSeckillRemainingStock() {
            return seckillRemainingStock;
        }

        public void setSeckillRemainingStock(Integer seckillRemainingStock) {
            this.seckillRemainingStock = seckillRemainingStock;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public Integer getPredRewardRate() {
            return predRewardRate;
        }

        public void setPredRewardRate(Integer predRewardRate) {
            this.predRewardRate = predRewardRate;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public Integer getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Integer timestamp) {
            this.timestamp = timestamp;
        }

        public String getTariffsStatus() {
            return tariffsStatus;
        }

        public void setTariffsStatus(String tariffsStatus) {
            this.tariffsStatus = tariffsStatus;
        }

        public Integer getCanBuyAmount() {
            return canBuyAmount;
        }

        public void setCanBuyAmount(Integer canBuyAmount) {
            this.canBuyAmount = canBuyAmount;
        }

        public Integer getIsFirstPurchase() {
            return isFirstPurchase;
        }

        public void setIsFirstPurchase(Integer isFirstPurchase) {
            this.isFirstPurchase = isFirstPurchase;
        }

        public Integer getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryId2(Integer categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public Integer getEnablePRed() {
            return enablePRed;
        }

        public void setEnablePRed(Integer enablePRed) {
            this.enablePRed = enablePRed;
        }

        public String getExternalProduct() {
            return externalProduct;
        }

        public void setExternalProduct(String externalProduct) {
            this.externalProduct = externalProduct;
        }

        public Integer getCategoryId3() {
            return categoryId3;
        }

        public void setCategoryId3(Integer categoryId3) {
            this.categoryId3 = categoryId3;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }

        public void setSeckillPrice(String seckillPrice) {
            this.seckillPrice = seckillPrice;
        }

        public Integer getIsSeckill() {
            return isSeckill;
        }

        public void setIsSeckill(Integer isSeckill) {
            this.isSeckill = isSeckill;
        }

        public Integer getSeckillStock() {
            return seckillStock;
        }

        public void setSeckillStock(Integer seckillStock) {
            this.seckillStock = seckillStock;
        }

        @Override
        public String toString() {
            return "ProductsBean{" +
                    "marketPrice='" + marketPrice + '\'' +
                    ", aid=" + aid +
                    ", buys=" + buys +
                    ", pid=" + pid +
                    ", pimgUrl='" + pimgUrl + '\'' +
                    ", couponTags=" + couponTags +
                    ", sellMode=" + sellMode +
                    ", pName='" + pName + '\'' +
                    ", price='" + price + '\'' +
                    ", seckillRemainingStock=" + seckillRemainingStock +
                    ", currency='" + currency + '\'' +
                    ", predRewardRate=" + predRewardRate +
                    ", shopId=" + shopId +
                    ", stock=" + stock +
                    ", channelId='" + channelId + '\'' +
                    ", timestamp=" + timestamp +
                    ", tariffsStatus='" + tariffsStatus + '\'' +
                    ", canBuyAmount=" + canBuyAmount +
                    ", isFirstPurchase=" + isFirstPurchase +
                    ", categoryId2=" + categoryId2 +
                    ", enablePRed=" + enablePRed +
                    ", externalProduct='" + externalProduct + '\'' +
                    ", categoryId3=" + categoryId3 +
                    ", seckillPrice='" + seckillPrice + '\'' +
                    ", isSeckill=" + isSeckill +
                    ", seckillStock=" + seckillStock +
                    ", seckillProgress=" + seckillProgress +
                    '}';
        }
    }
}
