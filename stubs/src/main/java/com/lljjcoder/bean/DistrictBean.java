/*
 * Replacement for the crazyandcoder city picker: a district picked in CityPickerView (its id and name, as CustomCityData).
 */
package com.lljjcoder.bean;

public class DistrictBean extends CustomCityData {

    public DistrictBean(String id, String name) {
        super(id, name);
    }
}
