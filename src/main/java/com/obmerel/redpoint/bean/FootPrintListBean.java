/*
 * Holds a page of browsing-history entries: a total count alongside a list of product entries,
 * each held in the nested FootprintsBean. The outer bean only stores and returns the list. total
 * and footprints are set independently, so the code does not keep total equal to the list size. A
 * caller that pages through results should trust each value only for what it was set to.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class FootPrintListBean {

    /**
     * Set on its own; nothing compares it to footprints.size().
     */
    private int total;
    /**
     * Stored and returned by reference and null until set, so a caller iterating it must check for
     * null first.
     */
    private List<FootprintsBean> footprints;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FootprintsBean> getFootprints() {
        return footprints;
    }

    public void setFootprints(List<FootprintsBean> footprints) {
        this.footprints = footprints;
    }

    @Override
    public String toString() {
        // Printing the list calls each entry's FootprintsBean.toString in turn, so a long list
        // gives a long log line.
        return "FootPrintListBean{" +
                "total=" + total +
                ", footprints=" + footprints +
                '}';
    }

    /**
     * One product entry; being static nested, it can be created without a FootPrintListBean
     * instance.
     */
    public static class FootprintsBean {
        private int onSale;
        /**
         * marketPrice is a String while pPrice is an int, so the two prices can't be compared
         * without parsing marketPrice first.
         */
        private String marketPrice;
        /**
         * The flags isSelPro, isSeckill, isFirstPurchase and isNewlandgo, along with onSale, are
         * ints rather than booleans; they read 0 on a new instance, and any other value passes
         * through unchanged.
         */
        private int isSelPro;
        private String pCode;
        private int isSeckill;
        private int pPrice;
        private String currency;
        private int id;
        private String imgUrl;
        /**
         * This is a boxed Long, so a missing timestamp is null, and unboxing it into a long throws
         * a NullPointerException.
         */
        private Long timestamp;
        private int pId;
        private int stock;
        private String pName;
        private int isFirstPurchase;
        private int isNewlandgo;
        /**
         * postTime is text kept beside the numeric timestamp, and nothing here keeps the two in
         * step.
         */
        private String postTime;
        /**
         * couponTags is stored and returned by reference, so changes to the list are shared with
         * whoever else holds it.
         */
        private List<String> couponTags;
        private int sellMode;

        public int getSellMode() {
            return sellMode;
        }

        public void setSellMode(int sellMode) {
            this.sellMode = sellMode;
        }

        public int getOnSale() {
            return onSale;
        }

        public void setOnSale(int onSale) {
            this.onSale = onSale;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getIsSelPro() {
            return isSelPro;
        }

        public void setIsSelPro(int isSelPro) {
            this.isSelPro = isSelPro;
        }

        /**
         * The accessors use an uppercase P, as in getPCode, getPId, getPName and getPPrice, for
         * fields that start with a lowercase p.
         */
        public String getPCode() {
            return pCode;
        }

        public void setPCode(String pCode) {
            this.pCode = pCode;
        }

        public int getIsSeckill() {
            return isSeckill;
        }

        public void setIsSeckill(int isSeckill) {
            this.isSeckill = isSeckill;
        }

        public int getPPrice() {
            return pPrice;
        }

        public void setPPrice(int pPrice) {
            this.pPrice = pPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        public int getPId() {
            return pId;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public int getIsFirstPurchase() {
            return isFirstPurchase;
        }

        public void setIsFirstPurchase(int isFirstPurchase) {
            this.isFirstPurchase = isFirstPurchase;
        }

        public List<String> getCouponTags() {
            return couponTags;
        }

        public void setCouponTags(List<String> couponTags) {
            this.couponTags = couponTags;
        }

        public int getIsNewlandgo() {
            return isNewlandgo;
        }

        public void setIsNewlandgo(int isNewlandgo) {
            this.isNewlandgo = isNewlandgo;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        @Override
        public String toString() {
            // marketPrice is printed without quotes, unlike the other String fields, and the list
            // of coupon tags prints through the list's own toString.
            return "FootprintsBean{" +
                    "onSale=" + onSale +
                    ", marketPrice=" + marketPrice +
                    ", isSelPro=" + isSelPro +
                    ", pCode='" + pCode + '\'' +
                    ", isSeckill=" + isSeckill +
                    ", pPrice=" + pPrice +
                    ", currency='" + currency + '\'' +
                    ", id=" + id +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", timestamp=" + timestamp +
                    ", pId=" + pId +
                    ", stock=" + stock +
                    ", pName='" + pName + '\'' +
                    ", isFirstPurchase=" + isFirstPurchase +
                    ", couponTags=" + couponTags +
                    ", isNewlandgo=" + isNewlandgo +
                    ", postTime='" + postTime + '\'' +
                    '}';
        }
    }
}
