/*
 * Stand-in for the Baidu map SDK: a camera move of the map to a centre; the stand-in map draws nothing.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng center;

    MapStatusUpdate(LatLng center) {
        this.center = center;
    }
}
