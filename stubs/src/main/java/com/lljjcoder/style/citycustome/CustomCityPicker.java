/*
 * Replacement for the crazyandcoder city picker: picks province, city and district from the data set in its
 * CustomConfig.
 */
package com.lljjcoder.style.citycustome;

import android.content.Context;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CityWheel;
import com.lljjcoder.citywheel.CustomConfig;

/**
 * Passes its configured data to CityWheel and forwards the pick or the cancel to the listener,
 * dropping both while no listener is set.
 */
public class CustomCityPicker {

    private final Context context;
    private CustomConfig config = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener listener;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        CityWheel.show(context, config, new CityWheel.Picked() {
            @Override
            public void onPicked(CustomCityData province, CustomCityData city, CustomCityData district) {
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
