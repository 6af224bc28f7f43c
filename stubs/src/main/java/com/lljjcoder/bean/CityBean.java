/*
 * Replacement for the crazyandcoder city picker: a city picked in CityPickerView (its id and name, as CustomCityData).
 */
package com.lljjcoder.bean;

public class CityBean extends CustomCityData {

    public CityBean(String id, String name) {
        super(id, name);
    }
}
