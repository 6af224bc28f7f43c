package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK: a camera move of the map; the stand-in map draws nothing.
 */
public class MapStatusUpdate {
}
