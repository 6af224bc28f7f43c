/*
 * Stand-in for the Baidu map SDK: coordinate systems (BD09LL: Baidu latitude/longitude).
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
