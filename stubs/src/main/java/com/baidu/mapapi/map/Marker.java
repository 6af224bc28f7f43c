/*
 * Stand-in for the Baidu map SDK: a marker on the map (the stand-in map makes none).
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {

    private Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
