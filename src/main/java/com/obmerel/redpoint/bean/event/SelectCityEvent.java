/*
 * Immutable event carrying one city string, fixed at construction and returned unchanged.
 */
package com.obmerel.redpoint.bean.event;

public class SelectCityEvent {
    private String city;

    public SelectCityEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
