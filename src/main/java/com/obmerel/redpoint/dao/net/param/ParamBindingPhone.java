/*
 * Mutable request holder for binding a phone number: phone, area code, verification code and user
 * id as Strings, plus an int login type. Unset Strings stay null, and loginType reads as 0 if
 * setLoginType is never called.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamBindingPhone {
    private String phone;
    private String areaCode;
    private String code;
    private String userId;
    private int loginType;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
