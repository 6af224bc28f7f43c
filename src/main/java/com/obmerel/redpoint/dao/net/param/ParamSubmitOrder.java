/*
 * Mutable request holder for submitting a goods order: user id, goods id, address id, amount, and
 * the receiver's name and phone, all as Strings.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamSubmitOrder {
    private String userId;
    private String goodId;
    private String addressId;
    /**
     * The amount is text, so callers format it before setting it; no parsing or range check
     * happens here.
     */
    private String amount;
    /**
     * Receiver name and phone sit beside addressId and are set independently; nothing here keeps
     * them in sync.
     */
    private String receiver;
    private String receiverPhone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }
}
