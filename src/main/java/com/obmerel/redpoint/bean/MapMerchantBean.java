package com.obmerel.redpoint.bean;

/**
 * 地图上的商户点(GET merchant/map)。
 */
public class MapMerchantBean {
    private int id;
    private String name;
    private String icon;
    private String lat;
    private String lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
