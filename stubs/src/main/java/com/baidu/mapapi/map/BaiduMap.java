package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK: a map that draws nothing; it takes the user's position and how to show it.
 */
public class BaiduMap {

    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }
}
