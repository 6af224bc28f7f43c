/*
 * Replacement for the crazyandcoder city picker: settings of CustomCityPicker (its own province/city/district
 * data, and what CityConfig's builder sets: title, wheels that wrap around, the area shown first).
 */
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig extends CityConfig {

    List<CustomCityData> cityData = new ArrayList<>();

    public static class Builder extends Settings<Builder, CustomConfig> {
        public Builder() {
            super(new CustomConfig());
        }

        public Builder setCityData(List<CustomCityData> data) {
            config.cityData = data;
            return this;
        }
    }
}
