/*
 * Replacement for the crazyandcoder city picker: a province picked in CityPickerView (its id and name, as CustomCityData).
 */
package com.lljjcoder.bean;

public class ProvinceBean extends CustomCityData {

    public ProvinceBean(String id, String name) {
        super(id, name);
    }
}
