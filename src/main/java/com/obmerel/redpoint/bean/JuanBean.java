/*
 * Keeps every field inherited from RedPointCouponsBean.DataBean and adds one mutable merName
 * string.
 */
package com.obmerel.redpoint.bean;

/**
 * 商户详情里的一个礼券活动,另带商户名。
 */
public class JuanBean extends RedPointCouponsBean.DataBean {
    private String merName;

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }
}
