/*
 * Groups a boolean show flag with two integer status fields and a needToPay string. The
 * constructor sets all four, and each field has its own getter and setter. toString prints all
 * four and puts quotes around needToPay.
 */
package com.obmerel.redpoint.bean.event;

public class IsShowCouponEvent {
    private boolean isShowCoupon;
    private int isAllGiftPay;
    private int usedStatus;
    /**
     * needToPay is kept as a String, so nothing here parses or checks it as a number.
     */
    private String needToPay;

    public String getNeedToPay() {
        return needToPay;
    }

    public void setNeedToPay(String needToPay) {
        this.needToPay = needToPay;
    }

    public int getIsAllGiftPay() {
        return isAllGiftPay;
    }

    public void setIsAllGiftPay(int isAllGiftPay) {
        this.isAllGiftPay = isAllGiftPay;
    }

    /**
     * The arguments run show flag, isAllGiftPay, usedStatus, then needToPay; the two ints sit next
     * to each other, so swapping them still compiles.
     */
    public IsShowCouponEvent(boolean isShowCoupon, int isAllGiftPay, int usedStatus,String needToPay) {
        this.isShowCoupon = isShowCoupon;
        this.isAllGiftPay = isAllGiftPay;
        this.usedStatus = usedStatus;
        this.needToPay = needToPay;
    }

    public int getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(int usedStatus) {
        this.usedStatus = usedStatus;
    }

    /**
     * The boolean field is named isShowCoupon, so the accessors follow bean style as isShowCoupon
     * and setShowCoupon rather than repeating the "is" prefix.
     */
    public boolean isShowCoupon() {
        return isShowCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        isShowCoupon = showCoupon;
    }

    @Override
    public String toString() {
        return "IsShowCouponEvent{" +
                "isShowCoupon=" + isShowCoupon +
                ", isAllGiftPay=" + isAllGiftPay +
                ", usedStatus=" + usedStatus +
                ", needToPay='" + needToPay + '\'' +
                '}';
    }
}
