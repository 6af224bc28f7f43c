package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK: coordinate systems (BD09LL: Baidu latitude/longitude).
 */
public enum CoordType {
    BD09LL
}
