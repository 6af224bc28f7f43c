/*
 * Converts BD-09 to WGS-84 in two steps. bd09ToGcj02 removes the BD-09 shift; then bd09ToWgs84
 * subtracts the WGS-84-to-GCJ-02 offset, evaluated once at the GCJ-02 point rather than solved by
 * iteration. Arrays hold {latitude, longitude} throughout.
 */
package com.obmerel.redpoint.util;

/**
 * 坐标系转换：百度(BD-09) -> 火星(GCJ-02) -> WGS-84
 */
public class JZLocationConverter {

    /**
     * Ellipsoid semi-major axis in metres; delta uses it to turn metre offsets into degrees.
     */
    private static final double A = 6378245.0;
    /**
     * First eccentricity squared, which gives the (1 - e²sin²φ) term in delta.
     */
    private static final double EE = 0.00669342162296594323;
    /**
     * π·3000/180, about 52.36, scales the small sine and cosine corrections in bd09ToGcj02.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static class LatLng {
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static LatLng bd09ToWgs84(LatLng bd) {
        double[] gcj = bd09ToGcj02(bd.latitude, bd.longitude);
        double[] d = delta(gcj[0], gcj[1]);
        // Subtracting the offset moves from GCJ-02 back toward WGS-84.
        return new LatLng(gcj[0] - d[0], gcj[1] - d[1]);
    }

    /**
     * @return {纬度, 经度}
     */
    static double[] bd09ToGcj02(double lat, double lng) {
        // Removes the fixed BD-09 shift of 0.0065 in longitude and 0.006 in latitude, then
        // corrects the radius and the angle in polar form.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Converts back from polar form: sin gives latitude and cos gives longitude, in {lat, lng}
        // order.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * WGS-84 到 GCJ-02 的偏移量 {纬度偏移, 经度偏移}
     */
    private static double[] delta(double lat, double lng) {
        // The polynomials take coordinates relative to 105°E, 35°N, with the longitude offset
        // first.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Converts the metre offset to degrees using the meridian radius of curvature
        // A(1-e²)/(1-e²sin²φ)^1.5.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // Longitude uses the radius of the parallel, A/√(1-e²sin²φ)·cosφ.
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLng};
    }

    /**
     * x is the longitude offset and y the latitude offset, as passed by delta; the result is in
     * metres.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
