/*
 * Holds data in four nested levels, each a mutable holder with only getters, setters and toString.
 * The outer object has cart-wide values and several parallel id lists, plus a cartList of
 * CartListBean. Each CartListBean has shop, company and address fields plus its own list of
 * CartListBean2. Each CartListBean2 has one line's product, SKU, price and stock fields plus a
 * list of LogisticsListBean options. Nothing checks nulls, ranges or agreement between levels.
 * Setters keep the list reference they receive rather than a copy, so later changes to the
 * caller's list show through the getters.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokShopcarGoodsBean {

    /**
     * total is a String while allProAmount and allProCount are Integer, so arithmetic or
     * comparison on it needs parsing first; a null or non-numeric value is stored as given.
     */
    private String total;
    private String channelId;
    private String takeDeliveryAddress;
    /**
     * state is a free String; no set of allowed values is enforced here.
     */
    private String state;
    /**
     * Integer wrapper rather than int, so an unset value reads back as null, and auto-unboxing it
     * into an int throws NullPointerException.
     */
    private Integer allProAmount;
    /**
     * actRules is held as one opaque String; nothing here parses or applies it.
     */
    private String actRules;
    private String shopName;
    /**
     * shopId is a String here but an Integer in CartListBean and CartListBean2, so
     * "12".equals(Integer.valueOf(12)) is false and matching ids across levels needs a conversion.
     */
    private String shopId;
    private Integer allProCount;
    /**
     * The all* lists are separate objects with no link between them; nothing here keeps them the
     * same length or order, so index i of allCartIds pairs with index i of allQty only if the
     * filling code makes it so.
     */
    private List<String> allCartIds;
    /**
     * Typed List<?>, so elements can only be read as Object and must be type-checked before
     * casting; the setter accepts a list of any element type.
     */
    private List<?> selCartIDs;
    /**
     * allQty elements are Strings while CartListBean2.pCount is an Integer, so summing them needs
     * Integer.parseInt, which throws NumberFormatException on a null or non-numeric entry.
     */
    private List<String> allQty;
    /**
     * A never-set list is null, not empty, so loops over getCartList() need a null check before
     * iterating.
     */
    private List<CartListBean> cartList;
    private List<String> allShopId;
    private List<String> allProdId;
    private List<String> allSkuId;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<String> getAllCartIds() {
        return allCartIds;
    }

    public void setAllCartIds(List<String> allCartIds) {
        this.allCartIds = allCartIds;
    }

    public List<?> getSelCartIDs() {
        return selCartIDs;
    }

    public void setSelCartIDs(List<?> selCartIDs) {
        this.selCartIDs = selCartIDs;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTakeDeliveryAddress() {
        return takeDeliveryAddress;
    }

    public void setTakeDeliveryAddress(String takeDeliveryAddress) {
        this.takeDeliveryAddress = takeDeliveryAddress;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getAllProAmount() {
        return allProAmount;
    }

    public void setAllProAmount(Integer allProAmount) {
        this.allProAmount = allProAmount;
    }

    public List<String> getAllQty() {
        return allQty;
    }

    public void setAllQty(List<String> allQty) {
        this.allQty = allQty;
    }

    public String getActRules() {
        return actRules;
    }

    public void setActRules(String actRules) {
        this.actRules = actRules;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartListBean> cartList) {
        this.cartList = cartList;
    }

    public List<String> getAllShopId() {
        return allShopId;
    }

    public void setAllShopId(List<String> allShopId) {
        this.allShopId = allShopId;
    }

    public List<String> getAllProdId() {
        return allProdId;
    }

    public void setAllProdId(List<String> allProdId) {
        this.allProdId = allProdId;
    }

    public List<String> getAllSkuId() {
        return allSkuId;
    }

    public void setAllSkuId(List<String> allSkuId) {
        this.allSkuId = allSkuId;
    }

    public Integer getAllProCount() {
        return allProCount;
    }

    public void setAllProCount(Integer allProCount) {
        this.allProCount = allProCount;
    }

    /**
     * String fields are wrapped in single quotes and numbers and lists are not, so a null String
     * prints as 'null' and a null Integer as null; cartList prints through CartListBean.toString,
     * which in turn prints every nested item.
     */
    @Override
    public String toString() {
        return "MaanbokShopcarGoodsBean{" +
                "total='" + total + '\'' +
                ", allCartIds=" + allCartIds +
                ", selCartIDs=" + selCartIDs +
                ", channelId='" + channelId + '\'' +
                ", takeDeliveryAddress='" + takeDeliveryAddress + '\'' +
                ", state='" + state + '\'' +
                ", allProAmount=" + allProAmount +
                ", allQty=" + allQty +
                ", actRules='" + actRules + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopId='" + shopId + '\'' +
                ", cartList=" + cartList +
                ", allShopId=" + allShopId +
                ", allProdId=" + allProdId +
                ", allSkuId=" + allSkuId +
                ", allProCount=" + allProCount +
                '}';
    }

    /**
     * Static nested class, so instances can be created without an outer MaanbokShopcarGoodsBean;
     * an outer object refers to them only through its cartList.
     */
    public static class CartListBean {

        /**
         * Nullable Integer: getShopId() returns null until set, so unboxing it to int without a
         * null check throws.
         */
        private Integer shopId;
        /**
         * This single address and takeDeliveryAddressList are set independently; nothing keeps
         * this value among the list's entries.
         */
        private String takeDeliveryAddress;
        private String companyId;
        /**
         * extractAddressA and extractAddressB are two separate Strings with no joining logic here;
         * a caller combining them must handle either being null.
         */
        private String extractAddressA;
        private String companyName;
        private String extractAddressB;
        /**
         * The name cartList is reused: on the outer class it holds CartListBean, here it holds
         * CartListBean2, so getCartList() yields a different element type depending on the object
         * it is called on.
         */
        private List<CartListBean2> cartList;
        /**
         * Like selCartIDs, typed List<?>, so elements come back as Object.
         */
        private List<?> activityList;
        private List<String> takeDeliveryAddressList;

        public List<String> getTakeDeliveryAddressList() {
            return takeDeliveryAddressList;
        }

        public void setTakeDeliveryAddressList(List<String> takeDeliveryAddressList) {
            this.takeDeliveryAddressList = takeDeliveryAddressList;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public List<CartListBean2> getCartList() {
            return cartList;
        }

        public void setCartList(List<CartListBean2> cartList) {
            this.cartList = cartList;
        }

        public String getTakeDeliveryAddress() {
            return takeDeliveryAddress;
        }

        public void setTakeDeliveryAddress(String takeDeliveryAddress) {
            this.takeDeliveryAddress = takeDeliveryAddress;
        }

        public List<?> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<?> activityList) {
            this.activityList = activityList;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getExtractAddressA() {
            return extractAddressA;
        }

        public void setExtractAddressA(String extractAddressA) {
            this.extractAddressA = extractAddressA;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getExtractAddressB() {
            return extractAddressB;
        }

        public void setExtractAddressB(String extractAddressB) {
            this.extractAddressB = extractAddressB;
        }

        /**
         * Output order follows this method, not declaration order: takeDeliveryAddressList prints
         * first though declared last, and cartList prints each CartListBean2 through its own
         * toString.
         */
        @Override
        public String toString() {
            return "CartListBean{" +
                    "takeDeliveryAddressList=" + takeDeliveryAddressList +
                    ", shopId=" + shopId +
                    ", cartList=" + cartList +
                    ", takeDeliveryAddress='" + takeDeliveryAddress + '\'' +
                    ", activityList=" + activityList +
                    ", companyId='" + companyId + '\'' +
                    ", extractAddressA='" + extractAddressA + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", extractAddressB='" + extractAddressB + '\'' +
                    '}';

        }

        /**
         * One entry in a CartListBean's cartList. It mixes Integer ids and counts with String
         * codes and names, an Object actPrice and a list of LogisticsListBean. No field is
         * computed from another.
         */
        public static class CartListBean2 {

            private String tariffsId;
            /**
             * predRewardRate and enablePRed are stored as given; this class derives nothing from
             * them and applies no range.
             */
            private Integer predRewardRate;
            /**
             * Integer rather than boolean, so any number can be stored and a caller testing it
             * must decide which values count as selected; null means never set.
             */
            private Integer isSelPro;
            private String pCode;
            private Integer enablePRed;
            private Integer skuStock;
            /**
             * currency is a separate String from skuPrice; nothing here formats or converts the
             * price by currency.
             */
            private String currency;
            private Integer id;
            private Integer categoryId3;
            /**
             * Long wrapper, so it is null until set, unlike the primitive long timestamp of
             * MaanbokTimelineProductsBean.ProductsBean, which reads 0 when unset.
             */
            private Long timestamp;
            /**
             * logisticsType is a single String kept apart from logisticsList; nothing here checks
             * that it matches any entry's id or name.
             */
            private String logisticsType;
            private String pName;
            private Integer categoryId2;
            /**
             * A whole-number Integer; this class does no scaling, rounding or formatting of it.
             */
            private Integer skuPrice;
            /**
             * Integer, matching CartListBean.shopId but not the String shopId of the outer class.
             */
            private Integer shopId;
            private Integer skuId;
            private Integer onSale;
            private Integer wid;
            private String property;
            /**
             * Nothing here compares pCount with skuStock, so a count above the stock value is
             * stored unchanged.
             */
            private Integer pCount;
            private String skuCode;
            private String imgUrl;
            private String pId;
            /**
             * Typed Object, so it may hold a String, a Number or null; callers must check the
             * runtime type before treating it as a number.
             */
            private Object actPrice;
            private String shopName;
            /**
             * A String id, while id, skuId, shopId, memberId and companyId in this class are
             * Integer, and pId is also a String.
             */
            private String wlgsId;
            private Integer memberId;
            private Integer companyId;
            private Integer sellMode;
            /**
             * Null until set; the setter keeps the given list reference.
             */
            private List<LogisticsListBean> logisticsList;

            public String getTariffsId() {
                return tariffsId;
            }

            public void setTariffsId(String tariffsId) {
                this.tariffsId = tariffsId;
            }

            public Integer getPredRewardRate() {
                return predRewardRate;
            }

            public void setPredRewardRate(Integer predRewardRate) {
                this.predRewardRate = predRewardRate;
            }

            public Integer getIsSelPro() {
                return isSelPro;
            }

            public void setIsSelPro(Integer isSelPro) {
                this.isSelPro = isSelPro;
            }

            /**
             * Under the java.beans naming rule, getPCode maps to a property named PCode, not
             * pCode, because a name starting with two capitals is left unchanged; getPName and
             * getPId follow the same rule.
             */
            public String getPCode() {
                return pCode;
            }

            public void setPCode(String pCode) {
                this.pCode = pCode;
            }

            public Integer getEnablePRed() {
                return enablePRed;
            }

            public void setEnablePRed(Integer enablePRed) {
                this.enablePRed = enablePRed;
            }

            public Integer getSkuStock() {
                return skuStock;
            }

            public void setSkuStock(Integer skuStock) {
                this.skuStock = skuStock;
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

            public Integer getCategoryId3() {
                return categoryId3;
            }

            public void setCategoryId3(Integer categoryId3) {
                this.categoryId3 = categoryId3;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }

            public String getLogisticsType() {
                return logisticsType;
            }

            public void setLogisticsType(String logisticsType) {
                this.logisticsType = logisticsType;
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

            public Integer getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(Integer skuPrice) {
                this.skuPrice = skuPrice;
            }

            public List<LogisticsListBean> getLogisticsList() {
                return logisticsList;
            }

            public void setLogisticsList(List<LogisticsListBean> logisticsList) {
                this.logisticsList = logisticsList;
            }

            public Integer getShopId() {
                return shopId;
            }

            public void setShopId(Integer shopId) {
                this.shopId = shopId;
            }

            public Integer getSkuId() {
                return skuId;
            }

            public void setSkuId(Integer skuId) {
                this.skuId = skuId;
            }

            public Integer getOnSale() {
                return onSale;
            }

            public void setOnSale(Integer onSale) {
                this.onSale = onSale;
            }

            public Integer getWid() {
                return wid;
            }

            public void setWid(Integer wid) {
                this.wid = wid;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public Integer getPCount() {
                return pCount;
            }

            public void setPCount(Integer pCount) {
                this.pCount = pCount;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getPId() {
                return pId;
            }

            public void setPId(String pId) {
                this.pId = pId;
            }

            public Object getActPrice() {
                return actPrice;
            }

            public void setActPrice(Object actPrice) {
                this.actPrice = actPrice;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getWlgsId() {
                return wlgsId;
            }

            public void setWlgsId(String wlgsId) {
                this.wlgsId = wlgsId;
            }

            public Integer getMemberId() {
                return memberId;
            }

            public void setMemberId(Integer memberId) {
                this.memberId = memberId;
            }

            public Integer getCompanyId() {
                return companyId;
            }

            public void setCompanyId(Integer companyId) {
                this.companyId = companyId;
            }

            public Integer getSellMode() {
                return sellMode;
            }

            public void setSellMode(Integer sellMode) {
                this.sellMode = sellMode;
            }

            /**
             * Prints all thirty fields, logisticsList through LogisticsListBean.toString; String
             * fields are quoted, so an empty String shows as '' and a null one as 'null'.
             */
            @Override
            public String toString() {
                return "CartListBean2{" +
                        "tariffsId='" + tariffsId + '\'' +
                        ", predRewardRate=" + predRewardRate +
                        ", isSelPro=" + isSelPro +
                        ", pCode='" + pCode + '\'' +
                        ", enablePRed=" + enablePRed +
                        ", skuStock=" + skuStock +
                        ", currency='" + currency + '\'' +
                        ", id=" + id +
                        ", categoryId3=" + categoryId3 +
                        ", timestamp=" + timestamp +
                        ", logisticsType='" + logisticsType + '\'' +
                        ", pName='" + pName + '\'' +
                        ", categoryId2=" + categoryId2 +
                        ", skuPrice=" + skuPrice +
                        ", logisticsList=" + logisticsList +
                        ", shopId=" + shopId +
                        ", skuId=" + skuId +
                        ", onSale=" + onSale +
                        ", wid=" + wid +
                        ", property='" + property + '\'' +
                        ", pCount=" + pCount +
                        ", skuCode='" + skuCode + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", pId='" + pId + '\'' +
                        ", actPrice=" + actPrice +
                        ", shopName='" + shopName + '\'' +
                        ", wlgsId='" + wlgsId + '\'' +
                        ", memberId=" + memberId +
                        ", companyId=" + companyId +
                        ", sellMode=" + sellMode +
                        '}';
            }

            /**
             * Innermost level: an id and name pair, both Strings, held in a CartListBean2's
             * logisticsList.
             */
            public static class LogisticsListBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * An entry whose name was never set prints as LogisticsListBean{id='5',
                 * name='null'}.
                 */
                @Override
                public String toString() {
                    return "LogisticsListBean{" +
                            "id='" + id + '\'' +
                            ", name='" + name + '\'' +
                            '}';
                }
            }
        }
    }
}
