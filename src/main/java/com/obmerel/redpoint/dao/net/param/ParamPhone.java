/*
 * Mutable request holder with a phone number and its area code; both Strings stay null until set.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamPhone {
    private String phone;
    private String areaCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
