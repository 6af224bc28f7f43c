/*
 * Converts Baidu map coordinates to GCJ-02 through JZLocationConverter and computes great-circle
 * distances in meters with the haversine formula.
 */
package com.obmerel.redpoint.util;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图坐标与距离
 */
public class MapUtil {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 百度坐标(BD-09)转火星坐标(GCJ-02)
     */
    public static LatLng BD2GCJ(LatLng bd) {
        double[] gcj = JZLocationConverter.bd09ToGcj02(bd.latitude, bd.longitude);
        // The converter's array is read as latitude at index 0 and longitude at index 1.
        return new LatLng(gcj[0], gcj[1]);
    }

    /**
     * 两点间距离（米），注意经度在前
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // The central angle in radians times this radius gives meters, so one degree of latitude
        // is about 111,319 m.
        return s * EARTH_RADIUS;
    }
}
