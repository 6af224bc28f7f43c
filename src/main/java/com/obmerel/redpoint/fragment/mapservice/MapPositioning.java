/*
 * Provides one shared location client that performs a single position fix whenever start is called
 * and then stops itself. A good fix is stored as text in shared preferences, while a failed fix is
 * logged and broadcast as LACATION_FAILED over the default EventBus. The instance also subscribes
 * to that bus so that a CLOSE_LOCATIONCLIENT event stops any request still running. The first
 * getInstance call builds the client and registers both listeners, so start and stop work only
 * through that instance.
 */
package com.obmerel.redpoint.fragment.mapservice;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局定位：定位成功后把坐标存到 SharedPreferences 的 "LAT"/"LONG"（NativePlugin.getPosition 等读取）
 */
public class MapPositioning {

    /**
     * Created lazily on first use and then shared for the lifetime of the process.
     */
    private static MapPositioning instance;
    private final LocationClient mLocationClient;

    private MapPositioning() {
        mLocationClient = new LocationClient(AppRpApplication.getAppContext());
        LocationClientOption option = new LocationClientOption();
        // Coordinates are requested in Baidu's bd09ll system, so the stored values match maps that
        // use the same system.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // The address option is turned on even though this listener reads only latitude and
        // longitude.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //一次性定位
                mLocationClient.stop();
                if (isSuccess(location)) {
                    // The number is stored by string concatenation, so a latitude of 31.5 is saved
                    // as "31.5" and readers must parse it back.
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LAT", location.getLatitude() + "");
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LONG", location.getLongitude() + "");
                    LogUtils.d("MapPositioning LAT=" + location.getLatitude() + " LONG=" + location.getLongitude());
                } else {
                    LogUtils.e("MapPositioning 定位失败 locType=" + location.getLocType());
                    EventBus.getDefault().post(BaseEvent.LACATION_FAILED);
                }
            }
        });
        // Registration happens once because the constructor runs only for the single instance.
        EventBus.getDefault().register(this);
    }

    /**
     * Synchronized so two threads calling at once cannot each build a client and register twice on
     * the bus.
     */
    public static synchronized MapPositioning getInstance() {
        if (instance == null) {
            instance = new MapPositioning();
        }
        return instance;
    }

    /**
     * Only GPS, network and offline fixes count as success; any other location type, including
     * error codes, is treated as failure. MapService reuses this check.
     */
    static boolean isSuccess(BDLocation location) {
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeOffLineLocation;
    }

    public void start() {
        // Each start yields one result, because the listener stops the client as soon as a
        // location arrives.
        mLocationClient.start();
    }

    public void stop() {
        mLocationClient.stop();
    }

    /**
     * H5关闭辅助定位（NativePlugin.closeAssistantLocation）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        // Any other event type is ignored.
        if (baseEvent == BaseEvent.CLOSE_LOCATIONCLIENT) {
            stop();
        }
    }
}
