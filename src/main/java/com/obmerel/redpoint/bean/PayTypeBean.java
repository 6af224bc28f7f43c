/*
 * Describes one pay method: int type and subType, text labels, an icon, discount messages and a
 * boolean selection flag.
 */
package com.obmerel.redpoint.bean;

/**
 * 商城支付方式(GET v2/shop/pay/type);seletced 只在客户端用于勾选。
 */
public class PayTypeBean {
    private int type;
    /**
     * 0 unless assigned, so an absent subType reads the same as an explicit 0.
     */
    private int subType;
    private String name;
    private String icon;
    private String useDesc;
    private String payDiscountMsg;
    private String newDiscountMsg;
    private boolean seletced;

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public String getPayDiscountMsg() {
        return payDiscountMsg;
    }

    public String getNewDiscountMsg() {
        return newDiscountMsg;
    }

    /**
     * The only setter; the other fields cannot be changed through this class.
     */
    public void setSeletced(boolean seletced) {
        this.seletced = seletced;
    }
}
