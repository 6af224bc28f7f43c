/*
 * Drives the discover map: it shows the user's position, centres the view on it, places merchant
 * and claw-machine markers and opens merchant details when a merchant marker is tapped. init must
 * run first, because it creates the map handle and the location client and at once requests a fix.
 * Each fix result stops the client and reports to the caller's CallBack, either locationSuccess
 * with coordinates and city or locationFailed. A separate search centre is taken from the map only
 * when doSubmit runs and is handed back through the same locationSuccess path.
 */
package com.obmerel.redpoint.fragment.mapservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.bean.DollGameBean;
import com.obmerel.redpoint.bean.MapMerchantBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现页地图：显示自己的位置、商户和娃娃机标记
 */
public class MapService {
    /**
     * Zoom level applied whenever the map is moved to a point.
     */
    private static final float ZOOM = 17f;
    /**
     * Bundle key under which a merchant marker stores its merchant id for the click handler.
     */
    private static final String KEY_MER_ID = "MER_ID";

    private Activity activity;
    private CallBack callBack;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * 下次定位成功后是否把地图移到自己的位置
     */
    private boolean isInCenter = true;
    /**
     * 地图当前中心，"在这里搜索"时作为搜索中心
     */
    private double centerLat, centerLng;
    /**
     * Both stay 0.0 until doSubmit copies the map centre into them.
     */
    private double searchLat, searchLng;
    /**
     * Keeps the last city that a fix reported; an empty string is passed until a fix has included
     * a city.
     */
    private String city = "";

    public interface CallBack {
        void locationSuccess(double lat, double lng, String city);

        void locationFailed();
    }

    public void init(View root, Activity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        MapView mapView = root.findViewById(R.id.bmapView);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Returning true marks the tap as handled; markers without a merchant id, such as
        // claw-machine markers, return false.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            Bundle extra = marker.getExtraInfo();
            if (extra != null && extra.containsKey(KEY_MER_ID)) {
                AtyMerchantDetail.actionStart(activity, extra.getInt(KEY_MER_ID));
                return true;
            }
            return false;
        });
        mLocationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped before the result is handled, so each request yields
                // exactly one callback.
                mLocationClient.stop();
                if (MapPositioning.isSuccess(location)) {
                    onLocation(location);
                } else {
                    LogUtils.e("MapService 定位失败 locType=" + location.getLocType());
                    // Failure is reported twice, once on the event bus and once to this map's own
                    // callback.
                    EventBus.getDefault().post(BaseEvent.LACATION_FAILED);
                    callBack.locationFailed();
                }
            }
        });
        initUserLocation();
    }

    private void onLocation(BDLocation location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // A fix without a city keeps the previously known city.
        if (location.getCity() != null) {
            city = location.getCity();
        }
        mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(lat).longitude(lng).build());
        // The flag is cleared before the map is moved, so only the first fix recentres the map
        // until setInCenter(true) is called again.
        if (isInCenter) {
            isInCenter = false;
            setMapLocation(lat, lng);
        }
        callBack.locationSuccess(lat, lng, city);
    }

    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    /**
     * 请求一次定位
     */
    public void initUserLocation() {
        mLocationClient.start();
    }

    public void setInCenter(boolean inCenter) {
        isInCenter = inCenter;
    }

    /**
     * 把地图中心移到该点
     */
    public void setMapLocation(double lat, double lng) {
        // The stored centre follows programmatic moves, but not user panning; doSubmit reads the
        // live map for that.
        centerLat = lat;
        centerLng = lng;
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), ZOOM));
    }

    /**
     * 确认以地图当前中心为搜索中心
     */
    public void doSubmit() {
        // Reads wherever the user has panned the map, then makes that point both the centre and
        // the search centre.
        LatLng target = mBaiduMap.getMapStatus().target;
        centerLat = target.latitude;
        centerLng = target.longitude;
        searchLat = centerLat;
        searchLng = centerLng;
    }

    /**
     * 搜索该中心附近：按搜索中心刷新（回调 locationSuccess）
     */
    public void searchNearbyProcess() {
        // Reuses the success callback so the caller refreshes with the search centre just as it
        // would for a real fix.
        callBack.locationSuccess(searchLat, searchLng, city);
    }

    public void addOverlay(ListResponse<MapMerchantBean> response) {
        // Clearing removes every existing overlay before the merchant markers are redrawn.
        mBaiduMap.clear();
        for (MapMerchantBean bean : response.getData()) {
            // Merchants with a missing coordinate are skipped; a coordinate that is present but
            // not numeric would make parseDouble throw.
            if (ExampleUtil.isEmpty(bean.getLat()) || ExampleUtil.isEmpty(bean.getLng())) {
                continue;
            }
            Bundle extra = new Bundle();
            extra.putInt(KEY_MER_ID, bean.getId());
            mBaiduMap.addOverlay(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng())))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_marker))
                    .extraInfo(extra));
        }
    }

    public void addOverlayForDoll(ListResponse<DollGameBean> response) {
        // This also clears the merchant markers, so only one kind of marker set is visible at a
        // time; these markers carry no merchant id and open nothing when tapped.
        mBaiduMap.clear();
        for (DollGameBean bean : response.getData()) {
            if (ExampleUtil.isEmpty(bean.getLat()) || ExampleUtil.isEmpty(bean.getLng())) {
                continue;
            }
            mBaiduMap.addOverlay(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng())))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_present_map)));
        }
    }
}
