/*
 * Mutable request holder for changing the login password: old and new passwords, a code, the phone
 * and its area code, an int type and the needCode flag. Unset Strings are null and type defaults
 * to 0.
 */
package com.obmerel.redpoint.dao.net.param;

/**
 * 修改登录密码参数;needCode 为 true 时需要短信验证码。
 */
public class ParamChangeloginpsw {
    private String oldpw;
    private String newpw;
    private String code;
    private String phone;
    private String areaCode;
    private int type;
    /**
     * Defaults to false when setNeedCode is never called; code is a separate field, and nothing
     * here clears it or checks it against this flag.
     */
    private boolean needCode;

    public String getOldpw() {
        return oldpw;
    }

    public void setOldpw(String oldpw) {
        this.oldpw = oldpw;
    }

    public String getNewpw() {
        return newpw;
    }

    public void setNewpw(String newpw) {
        this.newpw = newpw;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedCode() {
        return needCode;
    }

    public void setNeedCode(boolean needCode) {
        this.needCode = needCode;
    }
}
