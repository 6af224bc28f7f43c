/*
 * Holds one merchant's int id plus its latitude and longitude as text, readable only through
 * getters.
 */
package com.obmerel.redpoint.bean;

/**
 * 地图上的商户点(GET merchant/map)。
 */
public class MapMerchantBean {
    private int id;
    private String lat;
    private String lng;

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
