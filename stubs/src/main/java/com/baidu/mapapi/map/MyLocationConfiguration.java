/*
 * Stand-in for the Baidu map SDK: how the map shows the user's position (mode, heading arrow, marker, colours);
 * the stand-in map draws nothing, so nothing of it is kept.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }

    public enum LocationMode {
        FOLLOWING
    }
}
