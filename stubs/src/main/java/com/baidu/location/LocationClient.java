/*
 * Stand-in for the Baidu location SDK, a location device: the position comes from the Java system property
 * redpoint.location, "latitude,longitude[,city]" (e.g. "22.1987,113.5439,澳门"), read at each start(). start()
 * hands one fix to the listeners on the main thread (GPS type); without the setting, or with one that does not
 * parse, the fix is a failure (type 62, no position). stop() before it is handed over cancels it.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        BDLocation location = read(System.getProperty("redpoint.location"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation read(String setting) {
        try {
            String[] parts = setting.split(",", 3);
            return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
        } catch (RuntimeException e) {
            // 62: no fix could be made
            return new BDLocation(62, 0, 0, null);
        }
    }
}
