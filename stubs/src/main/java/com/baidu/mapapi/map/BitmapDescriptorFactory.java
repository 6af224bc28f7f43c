/*
 * Stand-in for the Baidu map SDK: makes marker images; the stand-in map draws nothing.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
