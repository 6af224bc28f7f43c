/*
 * Reads the device's orientation sensor and passes its azimuth (values[0]) to a single callback.
 * Callers set the callback, then call start to register at UI rate and stop to unregister. Each
 * event arrives in onSensorChanged, which drops any change of 1 degree or less against the
 * previous reading.
 */
package com.obmerel.redpoint.fragment.mapservice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器（指南针），用于地图上定位箭头的朝向
 */
public class MyOrientationListener implements SensorEventListener {

    private final Context context;
    private SensorManager mSensorManager;
    /**
     * Previous reading, which starts at 0. It is updated on every event, even when no callback
     * fires, so the threshold always compares consecutive readings.
     */
    private float lastX;
    private OnOrientationListener mOnOrientationListener;

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    public void setmOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.mOnOrientationListener = onOrientationListener;
    }

    public void start() {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // A device without this sensor gets no registration and so never calls back.
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // Calling stop before start does nothing, because the manager is only fetched in start.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        //变化超过1度才回调
        if (Math.abs(x - lastX) > 1.0 && mOnOrientationListener != null) {
            mOnOrientationListener.onOrientationChanged(x);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
