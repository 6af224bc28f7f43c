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

    public static class Builder extends Settings<Builder, CityConfig> {
        public Builder() {
            super(new CityConfig());
        }

        public Builder setShowGAT(boolean show) {
            config.showGAT = show;
            return this;
        }
    }

    /** What the builders of both pickers (this one and CustomConfig) set. */
    @SuppressWarnings("unchecked")
    public abstract static class Settings<B extends Settings<B, C>, C extends CityConfig> {
        final C config;

        Settings(C config) {
            this.config = config;
        }

        public B title(String title) {
            config.title = title;
            return (B) this;
        }

        public B visibleItemsCount(int count) {
            return (B) this;
        }

        public B provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return (B) this;
        }

        public B cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return (B) this;
        }

        public B districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return (B) this;
        }

        public B province(String name) {
            config.province = name;
            return (B) this;
        }

        public B city(String name) {
            config.city = name;
            return (B) this;
        }

        public B district(String name) {
            config.district = name;
            return (B) this;
        }

        public B setCustomItemLayout(int layoutId) {
            return (B) this;
        }

        public B setCustomItemTextViewId(int textViewId) {
            return (B) this;
        }

        public B drawShadows(boolean draw) {
            return (B) this;
        }

        public B setCityWheelType(WheelType type) {
            return (B) this;
        }

        public C build() {
            return config;
        }
    }
}
