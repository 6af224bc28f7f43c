/*
 * Holds one order's details as plain mutable data. An outer wrapper pairs an OrderDetailBean with
 * a state string. OrderDetailBean carries dozens of scalar fields plus lists of PayInfoBean,
 * OrderLogBean and ProductListBean records. Fields are private and reached only through getters
 * and setters that store and return values as given, with no validation, defaults or copying, so
 * any object-typed field, lists included, stays null until set. No method computes anything and no
 * call order is required. The nested classes are static, so each can be built and filled on its
 * own before being attached to its parent.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Has no declared constructor, so the implicit no-argument one leaves both fields null. Callers
 * must set orderDetail before walking into it, or guard each getter result.
 */
public class MaanbokOrderDetailBean {

    /**
     * Holds a reference, not a snapshot. Whatever the caller later changes on the passed
     * OrderDetailBean is visible through this wrapper too.
     */
    private OrderDetailBean orderDetail;
    /**
     * Free-form text. Nothing here limits its values or ties it to any field of orderDetail, so
     * the two can disagree.
     */
    private String state;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    /**
     * Replacing the detail swaps the whole object. Passing null is accepted and makes
     * getOrderDetail return null afterwards.
     */
    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nested objects are not. With orderDetail unset
        // and state "ok", this yields MaanbokOrderDetailBean{orderDetail=null, state='ok'}. A null
        // state prints as state='null', so quoted null and the text "null" look identical. A set
        // orderDetail expands to its own toString output inline.
        return "MaanbokOrderDetailBean{" +
                "orderDetail=" + orderDetail +
                ", state='" + state + '\'' +
                '}';
    }

    /**
     * Static nested, so it is created as new MaanbokOrderDetailBean.OrderDetailBean() without an
     * outer instance. All numeric and flag fields use wrapper types except isNewlandgo, so most of
     * them can be null and must be checked before unboxing.
     */
    public static class OrderDetailBean {

        private String orderCode;
        private Integer cityId;
        private String cityName;
        private String provinceName;
        /**
         * Amount-like fields are split between String (this one, sumAmout, actPay, freight,
         * freightCost, productAmout, dzqPay, ecReduceAmount, payPoints) and Integer (sumPrice,
         * couponAmount, reduceMoney and others). Combining them needs an explicit parse and a null
         * check first.
         */
        private String tariffCost;
        private Integer activityId;
        /**
         * Declared Integer, so an absent value is null. Unboxing it, as in int m =
         * getFirstOrderMoney(), throws NullPointerException in that case.
         */
        private Integer firstOrderMoney;
        private Integer shopId;
        private Integer isInvoice;
        private String shopTel;
        private String logisticCode;
        private String payTypeName;
        /**
         * Integer arithmetic on this and other Integer totals wraps silently past 2147483647. For
         * example, adding 1 to 2147483647 gives -2147483648.
         */
        private Integer sumPrice;
        private String sumAmout;
        private Integer orderType;
        private String updateTime;
        private String invoiceLooked;
        private Integer invoiceType;
        private String takeDeliveryAddress;
        private String logisticFirm;
        /**
         * Stored and returned verbatim and also printed by toString like every other string field.
         */
        private String idcard;
        private Integer orderStatus;
        private String deliveryTime;
        private Integer payStatus;
        private String shopName;
        private Integer combination;
        private String receiveTime;
        private String receiveAddress;
        private Integer rejectStatus;
        private Integer sellMode;
        /**
         * Reached through two accessor pairs, getoId/setoId and getOId/setOId. Both read and write
         * this same field, so a value set through one is returned by the other.
         */
        private Integer oId;
        private Integer provinceId;
        private Integer fundsPay;
        private Integer couponAmount;
        private Integer payDeclareStatus;
        private Integer masterId;
        private String receiveMobile;
        /**
         * Integer like usePRedAmount below. Both can be null independently, and nothing here
         * relates one to the other.
         */
        private Integer rewardPRedAmount;
        private String dzqPay;
        private String freightCost;
        private Integer usePRedAmount;
        /**
         * Wildcard element type. Readers get elements only as Object and must cast. Through this
         * type nothing but null can be added, so a typed list has to be built elsewhere and passed
         * to the setter.
         */
        private List<?> logisList;
        private Integer vtPay;
        private String currency;
        private Integer reduceMoney;
        private String countyName;
        private String logisticsType;
        /**
         * Three-state flag: TRUE, FALSE or null. It has two accessor pairs,
         * getVolumePro/setVolumePro and getIsVolumePro/setIsVolumePro, that share this field.
         * Testing it directly in an if unboxes it and throws on null; Boolean.TRUE.equals(value)
         * treats null as false.
         */
        private Boolean isVolumePro;
        private Integer refundStatus;
        private String actPay;
        private String receiveName;
        private Integer sumOrderNum;
        private Integer countyId;
        private Integer logisticsDeclareStatus;
        private String postTime;
        private String payName;
        private Integer isAllEvaluate;
        private String receivePhone;
        /**
         * Same wildcard typing as logisList. Elements come back as Object and must be cast by the
         * caller.
         */
        private List<?> activityList;
        private String rules;
        /**
         * Shared by getInvalid/setInvalid and getIsInvalid/setIsInvalid. Null is possible, as with
         * isVolumePro.
         */
        private Boolean isInvalid;
        private Integer rejectedId;
        private Integer predStatus;
        private Integer refundId;
        /**
         * Shared by getFirstOrder/setFirstOrder and getIsFirstOrder/setIsFirstOrder. Null is
         * possible until one of the setters runs.
         */
        private Boolean isFirstOrder;
        private String freight;
        /**
         * Integer here but String in ProductListBean. Matching an order's companyId against a
         * product's needs a conversion, since Integer.equals(String) is always false.
         */
        private Integer companyId;
        private String productAmout;
        private String payPoints;
        /**
         * Stored by reference and returned by reference. Adding to or clearing the list a getter
         * returns changes this bean's contents directly.
         */
        private List<PayInfoBean> payInfo;
        private List<OrderLogBean> orderLog;
        /**
         * Each element's toString is used when this bean is printed, so product lines appear in
         * full inside OrderDetailBean.toString.
         */
        private List<ProductListBean> productList;
        /**
         * Primitive int, so it starts at 0 and can never be null. Unlike the wrapper fields, "not
         * set" cannot be told apart from a real 0. toString does not print it.
         */
        private int isNewlandgo;
        /**
         * This field and takeDeliveryCode are also left out of toString. Read them through their
         * getters when diagnosing.
         */
        private String ecReduceAmount;
        private String takeDeliveryCode;

        public int getIsNewlandgo() {
            return isNewlandgo;
        }

        public void setIsNewlandgo(int isNewlandgo) {
            this.isNewlandgo = isNewlandgo;
        }

        public String getEcReduceAmount() {
            return ecReduceAmount;
        }

        public void setEcReduceAmount(String ecReduceAmount) {
            this.ecReduceAmount = ecReduceAmount;
        }

        public String getTakeDeliveryCode() {
            return takeDeliveryCode;
        }

        public void setTakeDeliveryCode(String takeDeliveryCode) {
            this.takeDeliveryCode = takeDeliveryCode;
        }

        /**
         * Same field as getOId/setOId further down. Either pair can be used, and both always
         * agree.
         */
        public Integer getoId() {
            return oId;
        }

        /**
         * Overwrites the value that getOId also returns.
         */
        public void setoId(Integer oId) {
            this.oId = oId;
        }

        /**
         * Returns the same field as getIsVolumePro. It may return null.
         */
        public Boolean getVolumePro() {
            return isVolumePro;
        }

        /**
         * Equivalent to setIsVolumePro. The last call to either one wins.
         */
        public void setVolumePro(Boolean volumePro) {
            isVolumePro = volumePro;
        }

        /**
         * Same field as getIsInvalid. It returns null if neither setter has run.
         */
        public Boolean getInvalid() {
            return isInvalid;
        }

        /**
         * Interchangeable with setIsInvalid.
         */
        public void setInvalid(Boolean invalid) {
            isInvalid = invalid;
        }

        /**
         * Same field as getIsFirstOrder. The result may be null.
         */
        public Boolean getFirstOrder() {
            return isFirstOrder;
        }

        /**
         * Interchangeable with setIsFirstOrder.
         */
        public void setFirstOrder(Boolean firstOrder) {
            isFirstOrder = firstOrder;
        }

        public String getPayPoints() {
            return payPoints;
        }

        public void setPayPoints(String payPoints) {
            this.payPoints = payPoints;
        }

        /**
         * Returns the live list, or null if never set. Callers iterating it should null-check
         * first.
         */
        public List<PayInfoBean> getPayInfo() {
            return payInfo;
        }

        /**
         * Keeps the caller's list object itself. Later edits to that list show up here.
         */
        public void setPayInfo(List<PayInfoBean> payInfo) {
            this.payInfo = payInfo;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getTariffCost() {
            return tariffCost;
        }

        public void setTariffCost(String tariffCost) {
            this.tariffCost = tariffCost;
        }

        public Integer getActivityId() {
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        /**
         * Returns the live list in whatever order it was supplied. Nothing here sorts entries by
         * createTime or id.
         */
        public List<OrderLogBean> getOrderLog() {
            return orderLog;
        }

        public void setOrderLog(List<OrderLogBean> orderLog) {
            this.orderLog = orderLog;
        }

        public Integer getFirstOrderMoney() {
            return firstOrderMoney;
        }

        public void setFirstOrderMoney(Integer firstOrderMoney) {
            this.firstOrderMoney = firstOrderMoney;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(Integer isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getShopTel() {
            return shopTel;
        }

        public void setShopTel(String shopTel) {
            this.shopTel = shopTel;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            this.logisticCode = logisticCode;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public Integer getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(Integer sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSumAmout() {
            return sumAmout;
        }

        public void setSumAmout(String sumAmout) {
            this.sumAmout = sumAmout;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInvoiceLooked() {
            return invoiceLooked;
        }

        public void setInvoiceLooked(String invoiceLooked) {
            this.invoiceLooked = invoiceLooked;
        }

        public Integer getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(Integer invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getTakeDeliveryAddress() {
            return takeDeliveryAddress;
        }

        public void setTakeDeliveryAddress(String takeDeliveryAddress) {
            this.takeDeliveryAddress = takeDeliveryAddress;
        }

        public String getLogisticFirm() {
            return logisticFirm;
        }

        public void setLogisticFirm(String logisticFirm) {
            this.logisticFirm = logisticFirm;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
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

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public Integer getRejectStatus() {
            return rejectStatus;
        }

        public void setRejectStatus(Integer rejectStatus) {
            this.rejectStatus = rejectStatus;
        }

        public Integer getSellMode() {
            return sellMode;
        }

        public void setSellMode(Integer sellMode) {
            this.sellMode = sellMode;
        }

        /**
         * Second accessor pair for oId. It is interchangeable with getoId.
         */
        public Integer getOId() {
            return oId;
        }

        /**
         * Writes the field that getoId reads.
         */
        public void setOId(Integer oId) {
            this.oId = oId;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public Integer getFundsPay() {
            return fundsPay;
        }

        public void setFundsPay(Integer fundsPay) {
            this.fundsPay = fundsPay;
        }

        public Integer getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(Integer couponAmount) {
            this.couponAmount = couponAmount;
        }

        public Integer getPayDeclareStatus() {
            return payDeclareStatus;
        }

        public void setPayDeclareStatus(Integer payDeclareStatus) {
            this.payDeclareStatus = payDeclareStatus;
        }

        public Integer getMasterId() {
            return masterId;
        }

        public void setMasterId(Integer masterId) {
            this.masterId = masterId;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }

        /**
         * Live reference, possibly null. An empty list prints as productList=[] and null as
         * productList=null.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public Integer getRewardPRedAmount() {
            return rewardPRedAmount;
        }

        public void setRewardPRedAmount(Integer rewardPRedAmount) {
            this.rewardPRedAmount = rewardPRedAmount;
        }

        public String getDzqPay() {
            return dzqPay;
        }

        public void setDzqPay(String dzqPay) {
            this.dzqPay = dzqPay;
        }

        public String getFreightCost() {
            return freightCost;
        }

        public void setFreightCost(String freightCost) {
            this.freightCost = freightCost;
        }

        public Integer getUsePRedAmount() {
            return usePRedAmount;
        }

        public void setUsePRedAmount(Integer usePRedAmount) {
            this.usePRedAmount = usePRedAmount;
        }

        /**
         * Element type is unchecked. Casting an element to a wrong type fails only when the cast
         * runs.
         */
        public List<?> getLogisList() {
            return logisList;
        }

        public void setLogisList(List<?> logisList) {
            this.logisList = logisList;
        }

        public Integer getVtPay() {
            return vtPay;
        }

        public void setVtPay(Integer vtPay) {
            this.vtPay = vtPay;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public Integer getReduceMoney() {
            return reduceMoney;
        }

        public void setReduceMoney(Integer reduceMoney) {
            this.reduceMoney = reduceMoney;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getLogisticsType() {
            return logisticsType;
        }

        public void setLogisticsType(String logisticsType) {
            this.logisticsType = logisticsType;
        }

        /**
         * Reads the field shared with getVolumePro.
         */
        public Boolean getIsVolumePro() {
            return isVolumePro;
        }

        /**
         * Writes the field shared with setVolumePro.
         */
        public void setIsVolumePro(Boolean isVolumePro) {
            this.isVolumePro = isVolumePro;
        }

        public Integer getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Integer refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getActPay() {
            return actPay;
        }

        public void setActPay(String actPay) {
            this.actPay = actPay;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public Integer getSumOrderNum() {
            return sumOrderNum;
        }

        public void setSumOrderNum(Integer sumOrderNum) {
            this.sumOrderNum = sumOrderNum;
        }

        public Integer getCountyId() {
            return countyId;
        }

        public void setCountyId(Integer countyId) {
            this.countyId = countyId;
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

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public Integer getIsAllEvaluate() {
            return isAllEvaluate;
        }

        public void setIsAllEvaluate(Integer isAllEvaluate) {
            this.isAllEvaluate = isAllEvaluate;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        /**
         * Returns the live wildcard list. Elements are Object to the caller.
         */
        public List<?> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<?> activityList) {
            this.activityList = activityList;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        /**
         * Reads the field shared with getInvalid.
         */
        public Boolean getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(Boolean isInvalid) {
            this.isInvalid = isInvalid;
        }

        public Integer getRejectedId() {
            return rejectedId;
        }

        public void setRejectedId(Integer rejectedId) {
            this.rejectedId = rejectedId;
        }

        public Integer getPredStatus() {
            return predStatus;
        }

        public void setPredStatus(Integer predStatus) {
            this.predStatus = predStatus;
        }

        public Integer getRefundId() {
            return refundId;
        }

        public void setRefundId(Integer refundId) {
            this.refundId = refundId;
        }

        /**
         * Reads the field shared with getFirstOrder.
         */
        public Boolean getIsFirstOrder() {
            return isFirstOrder;
        }

        public void setIsFirstOrder(Boolean isFirstOrder) {
            this.isFirstOrder = isFirstOrder;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public String getProductAmout() {
            return productAmout;
        }

        public void setProductAmout(String productAmout) {
            this.productAmout = productAmout;
        }

        @Override
        public String toString() {
            // Builds a single line from most fields but omits isNewlandgo, ecReduceAmount and
            // takeDeliveryCode. Lists print through List.toString, so each element's own toString
            // is used. PayInfoBean and OrderLogBean do not override it, so their entries show
            // Object's default class-name@hex-hash form. ProductListBean entries expand fully. An
            // unset string prints as name='null'.
            return "OrderDetailBean{" +
                    "payInfo=" + payInfo +
                    ", orderCode='" + orderCode + '\'' +
                    ", cityId=" + cityId +
                    ", cityName='" + cityName + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", tariffCost='" + tariffCost + '\'' +
                    ", activityId=" + activityId +
                    ", orderLog=" + orderLog +
                    ", firstOrderMoney=" + firstOrderMoney +
                    ", shopId=" + shopId +
                    ", isInvoice=" + isInvoice +
                    ", shopTel='" + shopTel + '\'' +
                    ", logisticCode='" + logisticCode + '\'' +
                    ", payTypeName='" + payTypeName + '\'' +
                    ", sumPrice=" + sumPrice +
                    ", sumAmout='" + sumAmout + '\'' +
                    ", orderType=" + orderType +
                    ", updateTime='" + updateTime + '\'' +
                    ", invoiceLooked='" + invoiceLooked + '\'' +
                    ", invoiceType=" + invoiceType +
                    ", takeDeliveryAddress='" + takeDeliveryAddress + '\'' +
                    ", logisticFirm='" + logisticFirm + '\'' +
                    ", idcard='" + idcard + '\'' +
                    ", orderStatus=" + orderStatus +
                    ", deliveryTime='" + deliveryTime + '\'' +
                    ", payStatus=" + payStatus +
                    ", shopName='" + shopName + '\'' +
                    ", combination=" + combination +
                    ", receiveTime='" + receiveTime + '\'' +
                    ", receiveAddress='" + receiveAddress + '\'' +
                    ", rejectStatus=" + rejectStatus +
                    ", sellMode=" + sellMode +
                    ", oId=" + oId +
                    ", provinceId=" + provinceId +
                    ", fundsPay=" + fundsPay +
                    ", couponAmount=" + couponAmount +
                    ", payDeclareStatus=" + payDeclareStatus +
                    ", masterId=" + masterId +
                    ", receiveMobile='" + receiveMobile + '\'' +
                    ", productList=" + productList +
                    ", rewardPRedAmount=" + rewardPRedAmount +
                    ", dzqPay='" + dzqPay + '\'' +
                    ", freightCost='" + freightCost + '\'' +
                    ", usePRedAmount=" + usePRedAmount +
                    ", logisList=" + logisList +
                    ", vtPay=" + vtPay +
                    ", currency='" + currency + '\'' +
                    ", reduceMoney=" + reduceMoney +
                    ", countyName='" + countyName + '\'' +
                    ", logisticsType='" + logisticsType + '\'' +
                    ", isVolumePro=" + isVolumePro +
                    ", refundStatus=" + refundStatus +
                    ", actPay='" + actPay + '\'' +
                    ", receiveName='" + receiveName + '\'' +
                    ", sumOrderNum=" + sumOrderNum +
                    ", countyId=" + countyId +
                    ", logisticsDeclareStatus=" + logisticsDeclareStatus +
                    ", postTime='" + postTime + '\'' +
                    ", payName='" + payName + '\'' +
                    ", isAllEvaluate=" + isAllEvaluate +
                    ", receivePhone='" + receivePhone + '\'' +
                    ", activityList=" + activityList +
                    ", rules='" + rules + '\'' +
                    ", isInvalid=" + isInvalid +
                    ", rejectedId=" + rejectedId +
                    ", predStatus=" + predStatus +
                    ", refundId=" + refundId +
                    ", isFirstOrder=" + isFirstOrder +
                    ", freight='" + freight + '\'' +
                    ", companyId=" + companyId +
                    ", productAmout='" + productAmout + '\'' +
                    ", payPoints='" + payPoints + '\'' +
                    '}';
        }

        /**
         * One payment record, with payMoney as Integer and the rest as strings. There is no
         * toString override, so when printed inside payInfo it shows only the class name and a
         * hash.
         */
        public static class PayInfoBean {

            private String payCode;
            /**
             * May be null. Summing payMoney across payInfo entries must skip or reject nulls
             * before unboxing.
             */
            private Integer payMoney;
            /**
             * Kept as text. Ordering payments by time means parsing it, as plain string order
             * matches time order only for fixed-width formats.
             */
            private String createTime;
            private String payTypeName;
            private String paymentName;
            /**
             * Independent of payCode. Setting one never touches the other.
             */
            private String payCode3;

            public String getPayCode3() {
                return payCode3;
            }

            public void setPayCode3(String payCode3) {
                this.payCode3 = payCode3;
            }

            public String getPaymentName() {
                return paymentName;
            }

            public void setPaymentName(String paymentName) {
                this.paymentName = paymentName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Integer getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(Integer payMoney) {
                this.payMoney = payMoney;
            }

            public String getPayCode() {
                return payCode;
            }

            public void setPayCode(String payCode) {
                this.payCode = payCode;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }
        }

        /**
         * One log entry. Entries are held in orderLog in the order given, and no field is checked
         * for uniqueness. With no toString override, printing shows only class name and hash.
         */
        public static class OrderLogBean {

            /**
             * Integer, so null when absent. Two entries may share a value, since nothing here
             * prevents it.
             */
            private Integer id;
            private String createTime;
            private Integer channelId;
            private String remark;
            private String operatesMessage;
            private Integer operatorId;
            /**
             * Field and accessors keep the lowercase spelling sourceid, so getSourceid/setSourceid
             * are the bean-style names for it.
             */
            private Integer sourceid;
            private String operatorAction;
            /**
             * Integer code with no range check. Comparing it with == against another Integer
             * compares references; equals or intValue compares values.
             */
            private Integer type;
            /**
             * Text, separate from operatorId. The two are not kept in sync by this class.
             */
            private String operator;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Integer getOperatorId() {
                return operatorId;
            }

            public void setOperatorId(Integer operatorId) {
                this.operatorId = operatorId;
            }

            public Integer getChannelId() {
                return channelId;
            }

            public void setChannelId(Integer channelId) {
                this.channelId = channelId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getOperatesMessage() {
                return operatesMessage;
            }

            public void setOperatesMessage(String operatesMessage) {
                this.operatesMessage = operatesMessage;
            }

            public Integer getSourceid() {
                return sourceid;
            }

            public void setSourceid(Integer sourceid) {
                this.sourceid = sourceid;
            }

            public String getOperatorAction() {
                return operatorAction;
            }

            public void setOperatorAction(String operatorAction) {
                this.operatorAction = operatorAction;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }
        }

        /**
         * One product line in an order. Its toString covers every field except aid.
         */
        public static class ProductListBean {

            private Integer pId;
            private String pName;
            private Integer skuId;
            private Integer isSelPro;
            private String property;
            /**
             * String here, unlike the Integer companyId on OrderDetailBean.
             */
            private String companyId;
            /**
             * Integer, as is pCount. A line total pPrice * pCount unboxes both, so a null throws
             * NullPointerException. The int product wraps past 2147483647; for example 100000 *
             * 30000 is 3000000000, which does not fit.
             */
            private Integer pPrice;
            /**
             * String, while isSelPro is Integer. Checks on the two flags need different
             * comparisons.
             */
            private String isEvaluate;
            private Integer pCount;
            private Integer productId;
            /**
             * Primitive int: it defaults to 0, is never null, and is omitted from toString.
             */
            private int aid;
            /**
             * Integer caps at 2147483647. Any larger number would not fit in this field.
             */
            private Integer timestamp;
            private String imgUrl;

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public Integer getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Integer timestamp) {
                this.timestamp = timestamp;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Bean-style name for field pId. Tools that derive property names from accessors see
             * it via getPId/setPId.
             */
            public Integer getPId() {
                return pId;
            }

            public void setPId(Integer pId) {
                this.pId = pId;
            }

            public String getPName() {
                return pName;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }

            public Integer getIsSelPro() {
                return isSelPro;
            }

            public void setIsSelPro(Integer isSelPro) {
                this.isSelPro = isSelPro;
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

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public Integer getPPrice() {
                return pPrice;
            }

            public void setPPrice(Integer pPrice) {
                this.pPrice = pPrice;
            }

            public String getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(String isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public Integer getPCount() {
                return pCount;
            }

            public void setPCount(Integer pCount) {
                this.pCount = pCount;
            }

            public Integer getProductId() {
                return productId;
            }

            public void setProductId(Integer productId) {
                this.productId = productId;
            }

            @Override
            public String toString() {
                // Numbers print bare and strings in single quotes. For example, with only pName
                // set to "A" and pCount to 2, it yields ProductListBean{timestamp=null,
                // imgUrl='null', pId=null, pName='A', isSelPro=null, skuId=null, property='null',
                // companyId='null', pPrice=null, isEvaluate='null', pCount=2, productId=null}.
                return "ProductListBean{" +
                        "timestamp=" + timestamp +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", pId=" + pId +
                        ", pName='" + pName + '\'' +
                        ", isSelPro=" + isSelPro +
                        ", skuId=" + skuId +
                        ", property='" + property + '\'' +
                        ", companyId='" + companyId + '\'' +
                        ", pPrice=" + pPrice +
                        ", isEvaluate='" + isEvaluate + '\'' +
                        ", pCount=" + pCount +
                        ", productId=" + productId +
                        '}';
            }
        }
    }
}
