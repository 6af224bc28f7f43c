/*
 * Holds a total count and a list of FootprintsBean records, each a mutable product entry made
 * mostly of boxed numbers and text. Getters and setters store and return values unchanged. Boxed
 * fields stay null until set, while the one primitive field, aid, starts at 0. total is stored
 * separately from the list, so nothing keeps it equal to the list size.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokFootprintBean {

   private List<FootprintsBean> footprints;
    /**
     * total is an Integer and can be null, so unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer total;
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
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
        // Prints total before footprints, the reverse of declaration order, and the list prints
        // through each FootprintsBean toString.
        return "MaanbokFootprintBean{" +
                "total=" + total +
                ", footprints=" + footprints +
                '}';
    }

    /**
     * A static nested class, so entries can be created without an outer MaanbokFootprintBean.
     */
    public static class FootprintsBean {
        /**
         * aid has no access modifier, so code in the same package can read or write it directly
         * and bypass getAid and setAid; as a primitive it reads 0 when never set.
         */
        int aid;
        private Integer onSale;
        /**
         * marketPrice and pPrice are text, not numbers, so a caller must parse them before
         * comparing or summing.
         */
        private String marketPrice;
        private Integer isSelPro;
        private String pCode;
        private String pPrice;
        private String currency;
        private Integer id;
        private String imgUrl;
        /**
         * timestamp is a Long while postTime is text, so the record carries two separate time
         * values that nothing here keeps in agreement.
         */
        private Long timestamp;
        private Integer pId;
        private Integer stock;
        private String pName;
        /**
         * The wildcard type means elements come back as Object and the setter takes a list of any
         * element type.
         */
        private List<?> couponTags;
        private String postTime;



        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }




        public Integer getOnSale() {
            return onSale;
        }

        public void setOnSale(Integer onSale) {
            this.onSale = onSale;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public Integer getIsSelPro() {
            return isSelPro;
        }

        public void setIsSelPro(Integer isSelPro) {
            this.isSelPro = isSelPro;
        }

        /**
         * The accessor capitalizes the letter after get, so JavaBeans introspection names the
         * property PCode rather than pCode; the same holds for getPPrice, getPId and getPName.
         */
        public String getPCode() {
            return pCode;
        }

        public void setPCode(String pCode) {
            this.pCode = pCode;
        }

        public String getPPrice() {
            return pPrice;
        }

        public void setPPrice(String pPrice) {
            this.pPrice = pPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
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

        public Integer getPId() {
            return pId;
        }

        public void setPId(Integer pId) {
            this.pId = pId;
        }

        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public List<?> getCouponTags() {
            return couponTags;
        }

        public void setCouponTags(List<?> couponTags) {
            this.couponTags = couponTags;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        @Override
        public String toString() {
            // aid is not included, so two entries that differ only in aid print the same text.
            return "FootprintsBean{" +
                    "onSale=" + onSale +
                    ", marketPrice='" + marketPrice + '\'' +
                    ", isSelPro=" + isSelPro +
                    ", pCode='" + pCode + '\'' +
                    ", pPrice='" + pPrice + '\'' +
                    ", currency='" + currency + '\'' +
                    ", id=" + id +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", timestamp=" + timestamp +
                    ", pId=" + pId +
                    ", stock=" + stock +
                    ", pName='" + pName + '\'' +
                    ", couponTags=" + couponTags +
                    ", postTime='" + postTime + '\'' +
                    '}';
        }
    }
}
