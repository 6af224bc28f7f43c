/*
 * Holds a discount string and a percent string with setters only; nothing in this class reads them
 * back.
 */
package com.obmerel.redpoint.bean;

/**
 * 分店列表的分组头(按折扣)。
 */
public class GroupDiffDiscountMerchant {
    private String discount;
    private String percent;

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
