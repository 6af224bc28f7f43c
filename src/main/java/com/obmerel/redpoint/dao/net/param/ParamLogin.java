/*
 * Mutable request holder for account login: account, password, verification code and area code as
 * Strings. Each starts null, and this class does not decide which of password and code a login
 * needs.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamLogin {
    private String account;
    private String password;
    private String code;
    private String areaCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
}
