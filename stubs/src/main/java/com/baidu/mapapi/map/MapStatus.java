/*
 * Stand-in for the Baidu map SDK: where the map's camera stands (its centre); the stand-in map draws nothing.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
