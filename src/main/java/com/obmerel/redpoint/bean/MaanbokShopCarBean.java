/*
 * Defines a tree of mutable, Serializable data holders whose only behaviour is accessors and
 * toString. The outer object carries top-level string and int values, several lists of string
 * identifiers, and a list of CartListBeanX groups. Each group holds a list of CartListBean items,
 * and each item may carry one SeckillBean and a list of LogisticsListBean entries. Nothing is
 * computed or validated: every value arrives through a setter and leaves through a getter exactly
 * as stored, with lists shared by reference rather than copied. The toString methods chain down
 * the tree, so printing the outer object renders every nested level.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer holder. All five classes here implement Serializable and none declares a serialVersionUID,
 * so the JVM derives one from each class's structure. Adding, removing or retyping a member
 * changes that value and makes previously serialized instances fail to deserialize. Serializing an
 * instance also requires every List stored in it to be a serializable implementation, and every
 * element inside those lists as well.
 */
public class MaanbokShopCarBean implements Serializable {

    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing by the caller. It
     * stays null until setTotal runs.
     */
    private String total;
    private String channelId;
    private String takeDeliveryAddress;
    private String state;
    /**
     * Primitive int, so an unset value reads as 0 rather than null, unlike the String fields
     * beside it; allProCount below behaves the same way.
     */
    private int allProAmount;
    private String actRules;
    private String shopName;
    private String shopId;
    private int allProCount;
    /**
     * The list fields start as null, so a reader that iterates them without a null check throws
     * NullPointerException when the setter was never called. The getters hand out the stored list
     * itself, so changes made through a returned list show up in this object, and vice versa for
     * the list passed to a setter.
     */
    private List<String> allCartIds;
    private List<String> selCartIDs;
    private List<String> allQty;
    private List<CartListBeanX> cartList;
    private List<String> allShopId;
    private List<String> allProdId;

    /**
     * Declared above its backing field; a method can use a field declared anywhere in the class
     * body, so this ordering has no effect on behaviour.
     */
    public List<String> getAllSkuId() {
        return allSkuId;
    }

    public void setAllSkuId(List<String> allSkuId) {
        this.allSkuId = allSkuId;
    }

    private List<String> allSkuId;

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    public int getAllProAmount() {
        return allProAmount;
    }

    public void setAllProAmount(int allProAmount) {
        this.allProAmount = allProAmount;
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

    public int getAllProCount() {
        return allProCount;
    }

    public void setAllProCount(int allProCount) {
        this.allProCount = allProCount;
    }

    public List<String> getAllCartIds() {
        return allCartIds;
    }

    public void setAllCartIds(List<String> allCartIds) {
        this.allCartIds = allCartIds;
    }

    public List<String> getSelCartIDs() {
        return selCartIDs;
    }

    public void setSelCartIDs(List<String> selCartIDs) {
        this.selCartIDs = selCartIDs;
    }

    public List<String> getAllQty() {
        return allQty;
    }

    public void setAllQty(List<String> allQty) {
        this.allQty = allQty;
    }

    public List<CartListBeanX> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartListBeanX> cartList) {
        this.cartList = cartList;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, with allSkuId last because it is declared last.
        // String values are wrapped in single quotes; numbers and lists are not. A null field
        // prints as the word null instead of throwing, because string concatenation converts null
        // that way. Concatenating cartList calls List.toString, which expands each CartListBeanX
        // through its own toString.
        return "MaanbokShopCarBean{" +
                "total='" + total + '\'' +
                ", channelId='" + channelId + '\'' +
                ", takeDeliveryAddress='" + takeDeliveryAddress + '\'' +
                ", state='" + state + '\'' +
                ", allProAmount=" + allProAmount +
                ", actRules='" + actRules + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopId='" + shopId + '\'' +
                ", allProCount=" + allProCount +
                ", allCartIds=" + allCartIds +
                ", selCartIDs=" + selCartIDs +
                ", allQty=" + allQty +
                ", cartList=" + cartList +
                ", allShopId=" + allShopId +
                ", allProdId=" + allProdId +
                ", allSkuId=" + allSkuId +
                '}';
    }

    /**
     * Static, so instances exist independently of any outer bean and carry no hidden reference to
     * one. It can therefore be built through its implicit no-argument constructor and serialized
     * on its own.
     */
    public static class CartListBeanX implements Serializable {

        /**
         * An int here, whereas the outer bean stores shopId as a String, so comparing the two
         * needs a conversion on one side. Unset, it reads 0.
         */
        private int shopId;
        private String takeDeliveryAddress;
        /**
         * A String here but an int in CartListBean, so values copied between the two levels need
         * conversion.
         */
        private String companyId;
        private String extractAddressA;
        private String companyName;
        private String extractAddressB;
        /**
         * Sits alongside the single takeDeliveryAddress string; no code here keeps the two in
         * agreement.
         */
        private List<String> takeDeliveryAddressList;
        private List<CartListBean> cartList;
        /**
         * Declared with a wildcard element type, so the setter accepts a list of any element type.
         */
        private List<?> activityList;

        /**
         * isSelected() and setSelected() follow the JavaBean boolean pattern, so bean-property
         * tools see a property named selected, not isSelected. The field defaults to false and is
         * not printed by toString.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        private boolean isSelected;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getTakeDeliveryAddress() {
            return takeDeliveryAddress;
        }

        public void setTakeDeliveryAddress(String takeDeliveryAddress) {
            this.takeDeliveryAddress = takeDeliveryAddress;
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

        public List<String> getTakeDeliveryAddressList() {
            return takeDeliveryAddressList;
        }

        public void setTakeDeliveryAddressList(List<String> takeDeliveryAddressList) {
            this.takeDeliveryAddressList = takeDeliveryAddressList;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public void setCartList(List<CartListBean> cartList) {
            this.cartList = cartList;
        }

        /**
         * Because the type is List<?>, callers read elements only as Object and must check with
         * instanceof or cast them. They also cannot add anything except null through the returned
         * reference without an unchecked cast.
         */
        public List<?> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<?> activityList) {
            this.activityList = activityList;
        }

        @Override
        public String toString() {
            // Prints the nested cartList through each CartListBean's toString, so the output for a
            // group grows with every item and with each item's own seckill and logisticsList text.
            return "CartListBeanX{" +
                    "shopId=" + shopId +
                    ", takeDeliveryAddress='" + takeDeliveryAddress + '\'' +
                    ", companyId='" + companyId + '\'' +
                    ", extractAddressA='" + extractAddressA + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", extractAddressB='" + extractAddressB + '\'' +
                    ", takeDeliveryAddressList=" + takeDeliveryAddressList +
                    ", cartList=" + cartList +
                    ", activityList=" + activityList +
                    '}';
        }

        /**
         * One item within a group: flat values plus an optional SeckillBean and a
         * LogisticsListBean list. Like the group class, it is static and can be built and
         * serialized without any enclosing instance.
         */
        public static class CartListBean implements Serializable {

            private String tariffsId;
            private int predRewardRate;
            private int isSelPro;
            private String pCode;
            private int enablePRed;
            private int skuStock;
            /**
             * Holds at most one nested SeckillBean and stays null when absent, so readers must
             * check it before calling its getters.
             */
            private SeckillBean seckill;
            private String currency;
            private int id;
            private int categoryId3;
            /**
             * timestamp and skuPrice below are boxed types and stay null until set, while the
             * other numeric fields are primitives defaulting to 0. Code that unboxes them, for
             * example by assigning getSkuPrice() to a double, throws NullPointerException when
             * they were never set.
             */
            private Long timestamp;
            private String logisticsType;
            private String pName;
            private int categoryId2;
            private Double skuPrice;
            private int shopId;
            private int skuId;
            private int canBuyAmount;
            private int onSale;
            private int wid;
            private String property;
            private int isSeckill;
            private int pCount;
            private String skuCode;
            private String imgUrl;
            private String pId;
            /**
             * Typed as Object, so any value can be stored here. toString prints it through its own
             * toString, and callers must check its runtime type before treating it as a number or
             * a string.
             */
            private Object actPrice;
            private String shopName;
            private int isNewlandgo;

            public int getIsFirstPurchase() {
                return isFirstPurchase;
            }

            public void setIsFirstPurchase(int isFirstPurchase) {
                this.isFirstPurchase = isFirstPurchase;
            }

            private int isFirstPurchase;

            /**
             * Like the group's flag, this boolean shows up to bean tools as the property selected
             * and defaults to false. It is independent of the int isSelPro field, and nothing here
             * keeps the two in step.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            private boolean isSelected;

            public String getTariffsId() {
                return tariffsId;
            }

            public void setTariffsId(String tariffsId) {
                this.tariffsId = tariffsId;
            }

            public int getPredRewardRate() {
                return predRewardRate;
            }

            public void setPredRewardRate(int predRewardRate) {
                this.predRewardRate = predRewardRate;
            }

            public int getIsSelPro() {
                return isSelPro;
            }

            public void setIsSelPro(int isSelPro) {
                this.isSelPro = isSelPro;
            }

            /**
             * The accessor names keep the field's lowercase p, as in getpCode, getpName, getpCount
             * and getpId. Standard JavaBean introspection maps getpCode to the property pCode.
             * Renaming the method getPCode would make the derived property name PCode, because a
             * name whose first two letters are uppercase is left as it is.
             */
            public String getpCode() {
                return pCode;
            }

            public void setpCode(String pCode) {
                this.pCode = pCode;
            }

            public int getEnablePRed() {
                return enablePRed;
            }

            public void setEnablePRed(int enablePRed) {
                this.enablePRed = enablePRed;
            }

            public int getSkuStock() {
                return skuStock;
            }

            public void setSkuStock(int skuStock) {
                this.skuStock = skuStock;
            }

            public SeckillBean getSeckill() {
                return seckill;
            }

            public void setSeckill(SeckillBean seckill) {
                this.seckill = seckill;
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

            public int getCategoryId3() {
                return categoryId3;
            }

            public void setCategoryId3(int categoryId3) {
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

            public String getpName() {
                return pName;
            }

            public void setpName(String pName) {
                this.pName = pName;
            }

            public int getCategoryId2() {
                return categoryId2;
            }

            public void setCategoryId2(int categoryId2) {
                this.categoryId2 = categoryId2;
            }

            public Double getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(Double skuPrice) {
                this.skuPrice = skuPrice;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            /**
             * Independent of the canBuyAmount field inside SeckillBean; nothing here copies one
             * into the other or picks between them.
             */
            public int getCanBuyAmount() {
                return canBuyAmount;
            }

            public void setCanBuyAmount(int canBuyAmount) {
                this.canBuyAmount = canBuyAmount;
            }

            public int getOnSale() {
                return onSale;
            }

            public void setOnSale(int onSale) {
                this.onSale = onSale;
            }

            public int getWid() {
                return wid;
            }

            public void setWid(int wid) {
                this.wid = wid;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public int getIsSeckill() {
                return isSeckill;
            }

            public void setIsSeckill(int isSeckill) {
                this.isSeckill = isSeckill;
            }

            public int getpCount() {
                return pCount;
            }

            public void setpCount(int pCount) {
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

            public String getpId() {
                return pId;
            }

            public void setpId(String pId) {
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

            public int getIsNewlandgo() {
                return isNewlandgo;
            }

            public void setIsNewlandgo(int isNewlandgo) {
                this.isNewlandgo = isNewlandgo;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getWlgsId() {
                return wlgsId;
            }

            public void setWlgsId(String wlgsId) {
                this.wlgsId = wlgsId;
            }

            private int memberId;
            private String wlgsId;

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public int getSellMode() {
                return sellMode;
            }

            public void setSellMode(int sellMode) {
                this.sellMode = sellMode;
            }

            private int companyId;
            private int sellMode;
            /**
             * Starts null like the other lists, and the getter returns the stored list itself
             * rather than a copy.
             */
            private List<LogisticsListBean> logisticsList;

            public List<LogisticsListBean> getLogisticsList() {
                return logisticsList;
            }

            public void setLogisticsList(List<LogisticsListBean> logisticsList) {
                this.logisticsList = logisticsList;
            }

            @Override
            public String toString() {
                // Prints every field except isFirstPurchase and isSelected, so those two values
                // never appear in this text. seckill and each logisticsList entry are expanded
                // through their own toString methods, and a null seckill prints as null.
                return "CartListBean{" +
                        "tariffsId='" + tariffsId + '\'' +
                        ", predRewardRate=" + predRewardRate +
                        ", isSelPro=" + isSelPro +
                        ", pCode='" + pCode + '\'' +
                        ", enablePRed=" + enablePRed +
                        ", skuStock=" + skuStock +
                        ", seckill=" + seckill +
                        ", currency='" + currency + '\'' +
                        ", id=" + id +
                        ", categoryId3=" + categoryId3 +
                        ", timestamp=" + timestamp +
                        ", logisticsType='" + logisticsType + '\'' +
                        ", pName='" + pName + '\'' +
                        ", categoryId2=" + categoryId2 +
                        ", skuPrice=" + skuPrice +
                        ", shopId=" + shopId +
                        ", skuId=" + skuId +
                        ", canBuyAmount=" + canBuyAmount +
                        ", onSale=" + onSale +
                        ", wid=" + wid +
                        ", property='" + property + '\'' +
                        ", isSeckill=" + isSeckill +
                        ", pCount=" + pCount +
                        ", skuCode='" + skuCode + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", pId='" + pId + '\'' +
                        ", actPrice=" + actPrice +
                        ", shopName='" + shopName + '\'' +
                        ", isNewlandgo=" + isNewlandgo +
                        ", memberId=" + memberId +
                        ", wlgsId='" + wlgsId + '\'' +
                        ", companyId=" + companyId +
                        ", sellMode=" + sellMode +
                        ", logisticsList=" + logisticsList +
                        '}';
            }

            /**
             * Holds two string values, both null until set. toString wraps each in single quotes,
             * matching the style of the other classes.
             */
            public static class LogisticsListBean implements Serializable {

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

                @Override
                public String toString() {
                    return "LogisticsListBean{" +
                            "id='" + id + '\'' +
                            ", name='" + name + '\'' +
                            '}';
                }
            }

            /**
             * Optional nested detail for an item. start and end are primitive longs that default
             * to 0 when never set, and price is kept as a String, while the item's skuPrice is a
             * Double, so comparing the two needs parsing.
             */
            public static class SeckillBean implements Serializable {

                private int activityId;
                private int stock;
                private String price;
                private int submitReminder;
                private long start;
                private int seckilling;
                /**
                 * A separate counter from the item-level canBuyAmount and from buyAmount below;
                 * this class does not compare or combine them.
                 */
                private int canBuyAmount;
                private int buyAmount;
                private long end;
                private int sellOutType;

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
                 * Uses primitive long on both the getter and the setter, so no boxing occurs here,
                 * unlike getEnd and setEnd.
                 */
                public long getStart() {
                    return start;
                }

                public void setStart(long start) {
                    this.start = start;
                }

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

                public int getBuyAmount() {
                    return buyAmount;
                }

                public void setBuyAmount(int buyAmount) {
                    this.buyAmount = buyAmount;
                }

                /**
                 * Returns a Long boxed from the primitive field, so the result is never null even
                 * though the type allows it. Comparing two results with == tests object identity,
                 * and it can be false for equal values outside the small range that Long.valueOf
                 * caches, so compare with equals or longValue.
                 */
                public Long getEnd() {
                    return end;
                }

                /**
                 * Accepts a Long but stores it into a primitive long. Passing null throws
                 * NullPointerException during unboxing, before the assignment, so the field keeps
                 * its previous value.
                 */
                public void setEnd(Long end) {
                    this.end = end;
                }

                public int getSellOutType() {
                    return sellOutType;
                }

                public void setSellOutType(int sellOutType) {
                    this.sellOutType = sellOutType;
                }

                @Override
                public String toString() {
                    // price is concatenated without the single quotes the other classes put around
                    // String values, so its output looks like a bare number. start and end print
                    // as plain long values.
                    return "SeckillBean{" +
                            "activityId=" + activityId +
                            ", stock=" + stock +
                            ", price=" + price +
                            ", submitReminder=" + submitReminder +
                            ", start=" + start +
                            ", seckilling=" + seckilling +
                            ", canBuyAmount=" + canBuyAmount +
                            ", buyAmount=" + buyAmount +
                            ", end=" + end +
                            ", sellOutType=" + sellOutType +
                            '}';
                }
            }
        }
    }
}
