/*
 * Holds one page of order data as plain mutable objects: a state text, a row count and a list of
 * orders, each order carrying its own list of product lines. Nothing here parses, validates or
 * computes. Every getter returns the stored field and every setter replaces it, so the three
 * classes are linked only by reference, from outer bean to order to product. All three implement
 * Serializable, and their toString methods chain through the lists, so printing the outer object
 * prints every order and product it currently holds.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The JVM derives the serial version id from the class shape, so adding, removing or renaming a
 * field makes previously serialized instances fail to deserialize. The same holds for both nested
 * classes.
 */
public class MaanbokOrderListBean implements Serializable {

    /**
     * Stored as given; no status values are checked or interpreted anywhere in this class.
     */
    private String state;
    /**
     * Kept separately from orderList, so nothing keeps it equal to orderList.size(). Because it is
     * boxed, it reads null when never set, and unboxing it into an int, for example as a loop
     * bound, throws NullPointerException.
     */
    private Integer rowCount;
    /**
     * Null until setOrderList is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private List<OrderListBean> orderList;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Returns the live list, not a copy, so adding or removing orders through the result changes
     * this bean.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }


    /**
     * Delegates to List.toString, which calls toString on each element, so the output nests every
     * order and product. For state "ok", rowCount 2 and an empty list it yields
     * MaanbokOrderListBean{state='ok', rowCount=2, orderList=[]}, and a null list prints as
     * orderList=null.
     */
    @Override
    public String toString() {
        return "MaanbokOrderListBean{" +
                "state='" + state + '\'' +
                ", rowCount=" + rowCount +
                ", orderList=" + orderList +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer instance. Apart from isNewlandgo, its
     * fields are reference types that read null until set.
     */
    public static class OrderListBean implements Serializable {

        private Integer masterId;
        private Integer payDeclareStatus;
        private String orderCode;
        private Integer vtPay;
        private String masterCode;
        private String currency;
        /**
         * Boolean rather than boolean, so it can be null, and using it directly in a condition
         * then throws NullPointerException on unboxing.
         */
        private Boolean isVolumePro;
        private Integer logisticsType;
        private Integer refundStatus;
        private Integer shopId;
        private Integer actPay;
        private Integer masterProCount;
        private String logisticCode;
        private Integer logisticsDeclareStatus;
        /**
         * Kept as text; no date parsing or format check happens here, and the same applies to
         * deliveryTime.
         */
        private String postTime;
        private Integer sumAmout;
        private Integer isAllEvaluate;
        private Integer orderType;
        private String masterPayStatus;
        private String logisticFirm;
        private Integer proCounts;
        private Integer orderStatus;
        /**
         * Like isVolumePro, this field is boxed and can be null, so unboxing it in a condition
         * throws in that case.
         */
        private Boolean isInvalid;
        private Integer rejectedId;
        private Integer refundId;
        private String deliveryTime;
        private Integer payStatus;
        private String shopName;
        private Integer combination;
        private Integer rejectStatus;
        private String sellMode;
        private Integer companyId;
        private Integer oId;
        /**
         * Text rather than a number, so any arithmetic on it needs the caller to parse it first.
         */
        private String masterMoney;
        /**
         * Null until set. Each element's own toString is printed inline when this order is
         * printed.
         */
        private List<ProductListBean> productList;
        /**
         * The wildcard element type means elements come back as Object and need a cast. For Java
         * serialization of an enclosing bean to succeed, whatever elements it holds must
         * themselves be serializable.
         */
        private List<?> logisList;
        /**
         * Primitive int, unlike its neighbours, so it defaults to 0 and an unset value cannot be
         * told apart from an explicit 0.
         */
        private int isNewlandgo;
        private String payPoints;

        public String getPayPoints() {
            return payPoints;
        }

        public int getIsNewlandgo() {
            return isNewlandgo;
        }

        public void setIsNewlandgo(int isNewlandgo) {
            this.isNewlandgo = isNewlandgo;
        }

        public String getTakeDeliveryCode() {
            return takeDeliveryCode;
        }

        public void setTakeDeliveryCode(String takeDeliveryCode) {
            this.takeDeliveryCode = takeDeliveryCode;
        }

        /**
         * Declared after its accessors, which makes no difference to Java. Like the other text
         * fields, it starts null.
         */
        private String takeDeliveryCode;

        public Integer getMasterId() {
            return masterId;
        }

        public void setMasterId(Integer masterId) {
            this.masterId = masterId;
        }

        public Integer getPayDeclareStatus() {
            return payDeclareStatus;
        }

        public void setPayDeclareStatus(Integer payDeclareStatus) {
            this.payDeclareStatus = payDeclareStatus;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public Integer getVtPay() {
            return vtPay;
        }

        public void setVtPay(Integer vtPay) {
            this.vtPay = vtPay;
        }

        public String getMasterCode() {
            return masterCode;
        }

        public void setMasterCode(String masterCode) {
            this.masterCode = masterCode;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        /**
         * The accessor names drop the "is" of the field, so bean-style introspection sees this
         * property as volumePro, not isVolumePro.
         */
        public Boolean getVolumePro() {
            return isVolumePro;
        }

        public void setVolumePro(Boolean volumePro) {
            isVolumePro = volumePro;
        }

        public Integer getLogisticsType() {
            return logisticsType;
        }

        public void setLogisticsType(Integer logisticsType) {
            this.logisticsType = logisticsType;
        }

        public Integer getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Integer refundStatus) {
            this.refundStatus = refundStatus;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getActPay() {
            return actPay;
        }

        public void setActPay(Integer actPay) {
            this.actPay = actPay;
        }

        public Integer getMasterProCount() {
            return masterProCount;
        }

        public void setMasterProCount(Integer masterProCount) {
            this.masterProCount = masterProCount;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            this.logisticCode = logisticCode;
        }

        public Integer getLogisticsDeclareStatus() {
            return logisticsDeclareStatus;
        }

        public void setLogisticsDeclareStatus(Integer logisticsDeclareStatus) {
            this.logisticsDeclareStatus = logisticsDeclareStatus;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        public Integer getSumAmout() {
            return sumAmout;
        }

        public void setSumAmout(Integer sumAmout) {
            this.sumAmout = sumAmout;
        }

        public Integer getIsAllEvaluate() {
            return isAllEvaluate;
        }

        public void setIsAllEvaluate(Integer isAllEvaluate) {
            this.isAllEvaluate = isAllEvaluate;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public String getMasterPayStatus() {
            return masterPayStatus;
        }

        public void setMasterPayStatus(String masterPayStatus) {
            this.masterPayStatus = masterPayStatus;
        }

        public String getLogisticFirm() {
            return logisticFirm;
        }

        public void setLogisticFirm(String logisticFirm) {
            this.logisticFirm = logisticFirm;
        }

        public Integer getProCounts() {
            return proCounts;
        }

        public void setProCounts(Integer proCounts) {
            this.proCounts = proCounts;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * The same naming applies here: introspection sees the property as invalid, not isInvalid.
         */
        public Boolean getInvalid() {
            return isInvalid;
        }

        public void setInvalid(Boolean invalid) {
            isInvalid = invalid;
        }

        public Integer getRejectedId() {
            return rejectedId;
        }

        public void setRejectedId(Integer rejectedId) {
            this.rejectedId = rejectedId;
        }

        public Integer getRefundId() {
            return refundId;
        }

        public void setRefundId(Integer refundId) {
            this.refundId = refundId;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public Integer getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Integer payStatus) {
            this.payStatus = payStatus;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Integer getCombination() {
            return combination;
        }

        public void setCombination(Integer combination) {
            this.combination = combination;
        }

        public Integer getRejectStatus() {
            return rejectStatus;
        }

        public void setRejectStatus(Integer rejectStatus) {
            this.rejectStatus = rejectStatus;
        }

        public String getSellMode() {
            return sellMode;
        }

        public void setSellMode(String sellMode) {
            this.sellMode = sellMode;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        /**
         * The accessors keep the field's lowercase leading letter, as getoId and setoId, matching
         * the field name oId exactly.
         */
        public Integer getoId() {
            return oId;
        }

        public void setoId(Integer oId) {
            this.oId = oId;
        }

        public String getMasterMoney() {
            return masterMoney;
        }

        public void setMasterMoney(String masterMoney) {
            this.masterMoney = masterMoney;
        }

        /**
         * Returns the live list, so changes made through it alter this order's products.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Stores the reference without copying, so the caller and this bean share one list.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Returns the live list, typed with a wildcard, so adding elements through the result is
         * not possible without a cast.
         */
        public List<?> getLogisList() {
            return logisList;
        }

        public void setLogisList(List<?> logisList) {
            this.logisList = logisList;
        }


        /**
         * Prints the fields in their declaration order from masterId through logisList. The two
         * lists delegate to List.toString, so each ProductListBean's own string appears inside the
         * brackets. A null String field prints as 'null' inside the quotes, which looks the same
         * as the text "null".
         */
        @Override
        public String toString() {
            return "OrderListBean{" +
                    "masterId=" + masterId +
                    ", payDeclareStatus=" + payDeclareStatus +
                    ", orderCode='" + orderCode + '\'' +
                    ", vtPay=" + vtPay +
                    ", masterCode='" + masterCode + '\'' +
                    ", currency='" + currency + '\'' +
                    ", isVolumePro=" + isVolumePro +
                    ", logisticsType=" + logisticsType +
                    ", refundStatus=" + refundStatus +
                    ", shopId=" + shopId +
                    ", actPay=" + actPay +
                    ", masterProCount=" + masterProCount +
                    ", logisticCode='" + logisticCode + '\'' +
                    ", logisticsDeclareStatus=" + logisticsDeclareStatus +
                    ", postTime='" + postTime + '\'' +
                    ", sumAmout=" + sumAmout +
                    ", isAllEvaluate=" + isAllEvaluate +
                    ", orderType=" + orderType +
                    ", masterPayStatus='" + masterPayStatus + '\'' +
                    ", logisticFirm='" + logisticFirm + '\'' +
                    ", proCounts=" + proCounts +
                    ", orderStatus=" + orderStatus +
                    ", isInvalid=" + isInvalid +
                    ", rejectedId=" + rejectedId +
                    ", refundId=" + refundId +
                    ", deliveryTime='" + deliveryTime + '\'' +
                    ", payStatus=" + payStatus +
                    ", shopName='" + shopName + '\'' +
                    ", combination=" + combination +
                    ", rejectStatus=" + rejectStatus +
                    ", sellMode='" + sellMode + '\'' +
                    ", companyId=" + companyId +
                    ", oId=" + oId +
                    ", masterMoney='" + masterMoney + '\'' +
                    ", productList=" + productList +
                    ", logisList=" + logisList +
                    '}';
        }

        /**
         * One product line within an order. Every field is a reference type, so each reads null
         * until set.
         */
        public static class ProductListBean implements Serializable {

            /**
             * A boxed Long, so assigning it to a primitive long when unset throws
             * NullPointerException.
             */
            private Long timestamp;
            private String imgUrl;
            private Integer pId;
            private String pName;
            private Integer skuId;
            private String property;
            private Integer companyId;
            /**
             * Kept as text, so any price arithmetic requires the caller to parse it.
             */
            private String pPrice;
            private Integer isEvaluate;
            /**
             * Boxed, so a missing count is null rather than 0, and callers must check before
             * unboxing.
             */
            private Integer pCount;
            private Integer productId;

            public Long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Integer getpId() {
                return pId;
            }

            public void setpId(Integer pId) {
                this.pId = pId;
            }

            public String getpName() {
                return pName;
            }

            public void setpName(String pName) {
                this.pName = pName;
            }

            public Integer getSkuId() {
                return skuId;
            }

            public void setSkuId(Integer skuId) {
                this.skuId = skuId;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public Integer getCompanyId() {
                return companyId;
            }

            public void setCompanyId(Integer companyId) {
                this.companyId = companyId;
            }

            public String getpPrice() {
                return pPrice;
            }

            public void setpPrice(String pPrice) {
                this.pPrice = pPrice;
            }

            public Integer getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(Integer isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public Integer getpCount() {
                return pCount;
            }

            public void setpCount(Integer pCount) {
                this.pCount = pCount;
            }

            public Integer getProductId() {
                return productId;
            }

            public void setProductId(Integer productId) {
                this.productId = productId;
            }



            /**
             * As an example, a product with pId 7 and pName "Pen" and every other field unset
             * prints ProductListBean{timestamp=null, imgUrl='null', pId=7, pName='Pen',
             * skuId=null, and so on. This shows that null text fields appear as the quoted word
             * null.
             */
            @Override
            public String toString() {
                return "ProductListBean{" +
                        "timestamp=" + timestamp +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", pId=" + pId +
                        ", pName='" + pName + '\'' +
                        ", skuId=" + skuId +
                        ", property='" + property + '\'' +
                        ", companyId=" + companyId +
                        ", pPrice=" + pPrice +
                        ", isEvaluate=" + isEvaluate +
                        ", pCount=" + pCount +
                        ", productId=" + productId +
                        '}';
            }
        }
    }
}
