/*
 * Immutable event carrying one image URL string, returned by getImgUrl exactly as given.
 */
package com.obmerel.redpoint.bean.event;

public class SaveImgEvent {
    private String imgUrl;

    public SaveImgEvent(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
