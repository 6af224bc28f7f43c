/*
 * Replacement for the crazyandcoder city picker: settings of CityPickerView (title, wheels that wrap around,
 * the area shown first, whether Hong Kong/Macau/Taiwan are offered). Item layout, visible item count and shadows
 * are accepted and not used: the wheels are plain NumberPickers.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    String title;
    boolean provinceCyclic, cityCyclic, districtCyclic;
    String province, city, district;
    boolean showGAT = true;

    public enum WheelType {
        PRO_CITY_DIS
    }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder province(String name) {
            config.province = name;
            return this;
        }

        public Builder city(String name) {
            config.city = name;
            return this;
        }

        public Builder district(String name) {
            config.district = name;
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            config.showGAT = show;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
