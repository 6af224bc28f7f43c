/*
 * Stand-in for the Baidu map SDK: a camera move of the map; the stand-in map draws nothing.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
