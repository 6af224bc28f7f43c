/*
 * Reports whether location is available by checking whether the GPS provider or the network
 * provider is enabled; either one is enough.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS 开关
 */
public class GpsUtil {

    /**
     * GPS或网络定位任一打开即为打开
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
