/*
 * Mutable request holder for registration: phone number, password, verification code, area code
 * and email, all Strings. Nothing here validates them or links them to each other, and each field
 * is null until its setter runs.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamRegister {
    private String phoneNum;
    private String password;
    private String code;
    private String areaCode;
    private String email;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
