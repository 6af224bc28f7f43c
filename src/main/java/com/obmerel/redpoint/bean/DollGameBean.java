/*
 * Holds one coordinate pair as two strings, which callers must parse into numbers themselves.
 */
package com.obmerel.redpoint.bean;

/**
 * AR 抓娃娃点位(GET ar/doll)。
 */
public class DollGameBean {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
