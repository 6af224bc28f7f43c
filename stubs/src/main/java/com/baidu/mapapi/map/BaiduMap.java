/*
 * Stand-in for the Baidu map SDK: the map of a MapView. It draws nothing: own position and markers are accepted
 * and dropped, so no marker is ever there to be clicked; a camera move sets the centre that getMapStatus reports.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    private MapStatus status = new MapStatus(new LatLng(0, 0));

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.center);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void clear() {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
