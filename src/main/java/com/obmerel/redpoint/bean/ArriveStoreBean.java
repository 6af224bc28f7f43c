/*
 * Carries a pickup point's id, address, match text and coordinates, all read-only, plus a selected
 * flag that the client sets.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;

/**
 * 到店自提点;selected 只在客户端用于勾选。购物车订单里的 arrive 也是它(随订单按 Serializable 打包)。
 */
public class ArriveStoreBean implements Serializable {
    private int id;
    private String receivingAddress;
    private String cainiaoMatch;
    /**
     * Latitude and longitude are kept as strings; callers must parse them before doing any math.
     */
    private String lat;
    private String lng;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public String getCainiaoMatch() {
        return cainiaoMatch;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
