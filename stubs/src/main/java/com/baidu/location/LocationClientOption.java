/*
 * Stand-in for the Baidu location SDK: how to locate; the stand-in's fix comes from a setting, so the options are
 * accepted and not used.
 */
package com.baidu.location;

public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
