/*
 * Carries the options for submitting a shopping-cart order: invoice details, greeting card text,
 * several coupon and activity IDs, a points deduction amount, an address, contact data and a
 * channel tag. It also holds a list of OdInfoBean entries that give each cart line its delivery
 * choice, coupons and flash-sale ID. Every field is set and read through plain accessors with no
 * checks, so null, empty or malformed values are stored as given. Amounts and IDs are all strings
 * here, so any numeric parsing happens in code that reads the bean. toString walks the nested
 * list, so it prints every line entry as well.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class ShopCarOrderInfoBean {

    private String receiveNote;//发票信息
    /**
     * Kept as a String rather than a boolean, so the encoding of yes and no is whatever the caller
     * puts in; nothing here interprets it.
     */
    private String isInvoice;//是否开发票
    private String invoiceName;//发票抬头

    private String cardInfo; //贺卡信息
    private String ecommerceCouponId;//商家优惠券ID
    private String couponCode;//优惠券编号
    private String packActivityId;//优惠打包活动
    private String fullActivityId;//满减活动ID

    private String caId;//全场满减ID
    /**
     * A decimal amount held as text; no rounding or parsing takes place in this class.
     */
    private String usePRedAmount;//使用积分抵扣金额
    private String predLockId;//全场红包ID
    private String addressId;//商城用途-用户领取商品的地址ID
    private String contactNumber;//商家配送-联系方式

    private String contact;//商家配送-联系人
    private String channel;//用途-渠道识别
    /**
     * Stays null until setOdInfo is called, and toString then prints null for it.
     */
    private List<OdInfoBean> odInfo;//用途-商家配送记录

    /**
     * Builds a debug string by concatenation; null fields show as the text null, and odInfo is
     * expanded through each OdInfoBean.toString.
     */
    @Override
    public String toString() {
        return "ShopCarOrderInfoBean{" +
                "receiveNote='" + receiveNote + '\'' +
                ", isInvoice='" + isInvoice + '\'' +
                ", invoiceName='" + invoiceName + '\'' +
                ", cardInfo='" + cardInfo + '\'' +
                ", ecommerceCouponId='" + ecommerceCouponId + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", packActivityId='" + packActivityId + '\'' +
                ", fullActivityId='" + fullActivityId + '\'' +
                ", caId=" + caId +
                ", usePRedAmount=" + usePRedAmount +
                ", predLockId='" + predLockId + '\'' +
                ", addressId=" + addressId +
                ", contactNumber='" + contactNumber + '\'' +
                ", contact='" + contact + '\'' +
                ", odInfo=" + odInfo +
                ", channel='" + channel + '\'' +
                '}';
    }

    public String getReceiveNote() {
        return receiveNote;
    }

    public void setReceiveNote(String receiveNote) {
        this.receiveNote = receiveNote;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getEcommerceCouponId() {
        return ecommerceCouponId;
    }

    public void setEcommerceCouponId(String ecommerceCouponId) {
        this.ecommerceCouponId = ecommerceCouponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPackActivityId() {
        return packActivityId;
    }

    public void setPackActivityId(String packActivityId) {
        this.packActivityId = packActivityId;
    }

    public String getFullActivityId() {
        return fullActivityId;
    }

    public void setFullActivityId(String fullActivityId) {
        this.fullActivityId = fullActivityId;
    }

    public String getCaId() {
        return caId;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public String getUsePRedAmount() {
        return usePRedAmount;
    }

    public void setUsePRedAmount(String usePRedAmount) {
        this.usePRedAmount = usePRedAmount;
    }

    public String getPredLockId() {
        return predLockId;
    }

    public void setPredLockId(String predLockId) {
        this.predLockId = predLockId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public List<OdInfoBean> getOdInfo() {
        return odInfo;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * getOdInfo and toString.
     */
    public void setOdInfo(List<OdInfoBean> odInfo) {
        this.odInfo = odInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * One cart line within the order: how it is delivered, which coupons and flash sale apply to
     * it, and the cart ID that ties it back to the cart. Static so it can be created without an
     * outer instance.
     */
    public static class OdInfoBean {

        private String lgtType;/*配送方式 0：线下 1:上门自提；2：普通配送*/
        private String lgtid; /*线下为商家ID。其他为物流方案ID*/
        /**
         * The whole set of IDs stays in one string; splitting on the separator is left to whoever
         * reads it.
         */
        private String dzq; /*如果多个优惠券ID，使用@@分隔；*/
        /**
         * A primitive int, so an entry that never had setXimi called reads as 0.
         */
        private int ximi;  /*是否使用惠币抵扣*/

        /**
         * Nothing in this class rejects a missing value; a null cartId is stored and printed like
         * any other field.
         */
        private String cartId;/*必填字段，商品的购物车ID*/
        private String flashBuyId; /*秒杀活动id,可为空*/

        public String getLgtType() {
            return lgtType;
        }

        public void setLgtType(String lgtType) {
            this.lgtType = lgtType;
        }

        public String getLgtid() {
            return lgtid;
        }

        public void setLgtid(String lgtid) {
            this.lgtid = lgtid;
        }

        public String getDzq() {
            return dzq;
        }

        public void setDzq(String dzq) {
            this.dzq = dzq;
        }

        public int getXimi() {
            return ximi;
        }

        public void setXimi(int ximi) {
            this.ximi = ximi;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getFlashBuyId() {
            return flashBuyId;
        }

        public void setFlashBuyId(String flashBuyId) {
            this.flashBuyId = flashBuyId;
        }

        @Override
        public String toString() {
            return "OdInfoBean{" +
                    "lgtType=" + lgtType +
                    ", lgtid=" + lgtid +
                    ", dzq='" + dzq + '\'' +
                    ", ximi=" + ximi +
                    ", cartId='" + cartId + '\'' +
                    ", flashBuyId='" + flashBuyId + '\'' +
                    '}';
        }
    }
}
