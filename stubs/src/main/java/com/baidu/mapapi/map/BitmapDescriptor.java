package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK: an image for a map marker; the stand-in map draws nothing.
 */
public class BitmapDescriptor {
}
