/*
 * Holds a collected-goods result as plain mutable data: a total, two lists of nested records and
 * two lists of string ids, each reached only through its getter and setter. The nested
 * ClassListBean and CollectsBean types are static, so each record is built and filled on its own
 * and then placed into the outer lists through setClassList and setCollects. No method checks,
 * derives or cross-checks any value, and the total and the id lists are set separately from the
 * record lists, so nothing keeps their sizes in step. toString is the only method that reads
 * several fields at once, and it nests each record's own toString inside the list text.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokGoodCollectBean {

    /**
     * Primitive, so it reads 0 until setTotal is called; no code compares it with collects.size()
     * or with the length of either id list.
     */
    private int total;
    /**
     * List fields stay null until set, so callers must null-check before iterating. The setters
     * store the given reference, so later changes to that list show through the getter.
     */
    private List<ClassListBean> classList;
    private List<CollectsBean> collects;

    /**
     * Filled only through its setter and never built from collects, so an id may appear here with
     * no matching CollectsBean, or the other way round.
     */
    private List<String> allCollectId;
    private List<String> allProId;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getAllProId() {
        return allProId;
    }

    public void setAllProId(List<String> allProId) {
        this.allProId = allProId;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public List<String> getAllCollectId() {
        return allCollectId;
    }

    public void setAllCollectId(List<String> allCollectId) {
        this.allCollectId = allCollectId;
    }

    public List<CollectsBean> getCollects() {
        return collects;
    }

    public void setCollects(List<CollectsBean> collects) {
        this.collects = collects;
    }

    @Override
    public String toString() {
        return "MaanbokGoodCollectBean{" +
                "total=" + total +
                ", allProId=" + allProId +
                ", classList=" + classList +
                ", allCollectId=" + allCollectId +
                ", collects=" + collects +
                '}';
    }


    /**
     * Static nested record, so it needs no outer instance to be created. Its int id defaults to 0,
     * and every String field defaults to null.
     */
    public static class ClassListBean {
        private String imgUrl;
        private int id;
        private String description;
        private String name;
        private String tariffsName;
        private String pid;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTariffsName() {
            return tariffsName;
        }

        public void setTariffsName(String tariffsName) {
            this.tariffsName = tariffsName;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        @Override
        public String toString() {
            return "ClassListBean{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", id=" + id +
                    ", description='" + description + '\'' +
                    ", name='" + name + '\'' +
                    ", tariffsName='" + tariffsName + '\'' +
                    ", pid='" + pid + '\'' +
                    '}';
        }
    }

    /**
     * Static nested record that mixes primitive ints, which read 0 when never set, with Strings
     * and a boxed Long timestamp, which read null.
     */
    public static class CollectsBean {
        private int aid;
        private int onSale;
        /**
         * marketPrice and pPrice are kept as Strings, so any price arithmetic or comparison needs
         * parsing first, for example "19.90" through Double.parseDouble.
         */
        private String marketPrice;
        private int classId;
        private int isSelPro;
        private int sellMode;

        /**
         * Declared above its field; Java resolves fields regardless of their place in the class
         * body, so moving members around has no effect.
         */
        public int getIsNewlandgo() {
            return isNewlandgo;
        }

        public void setIsNewlandgo(int isNewlandgo) {
            this.isNewlandgo = isNewlandgo;
        }

        private int isNewlandgo;

        public int getSellMode() {
            return sellMode;
        }

        public void setSellMode(int sellMode) {
            this.sellMode = sellMode;
        }

        /**
         * Reached through getPCode/setPCode and getPPrice/setPPrice, with an upper-case P in the
         * method names.
         */
        private String pCode;
        private String pPrice;
        private int brandId;
        private String currency;
        private int id;
        private String imgUrl;
        /**
         * Boxed, so it stays null until set, and unboxing getTimestamp() into a long then throws
         * NullPointerException.
         */
        private Long timestamp;


        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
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

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getIsSelPro() {
            return isSelPro;
        }

        public void setIsSelPro(int isSelPro) {
            this.isSelPro = isSelPro;
        }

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

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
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

        /**
         * Reached through getPId/setPId and getPName/setPName; pId is an int and reads 0 when
         * unset.
         */
        private int pId;
        private int stock;
        private String pName;

        /**
         * The element type is a wildcard, so callers read elements only as Object and cannot add
         * anything but null through this type.
         */
        public List<?> getCouponTags() {
            return couponTags;
        }

        public void setCouponTags(List<?> couponTags) {
            this.couponTags = couponTags;
        }

        private List<?> couponTags;

        @Override
        public String toString() {
            return "CollectsBean{" +
                    "onSale=" + onSale +
                    ", marketPrice=" + marketPrice +
                    ", classId=" + classId +
                    ", isSelPro=" + isSelPro +
                    ", pCode='" + pCode + '\'' +
                    ", pPrice=" + pPrice +
                    ", brandId=" + brandId +
                    ", currency='" + currency + '\'' +
                    ", id=" + id +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", timestamp=" + timestamp +
                    ", pId=" + pId +
                    ", stock=" + stock +
                    ", pName='" + pName + '\'' +
                    ", couponTags=" + couponTags +
                    '}';
        }


    }
}
