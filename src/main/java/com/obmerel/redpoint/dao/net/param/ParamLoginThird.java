/*
 * Mutable request holder for a third-party login: open id, display name, avatar URL, login type,
 * an authorization code and a union id, all as Strings.
 */
package com.obmerel.redpoint.dao.net.param;

/**
 * 第三方登录参数。
 */
public class ParamLoginThird {
    private String openid;
    private String name;
    private String headimgurl;
    /**
     * loginType is a String here, while ParamBindingPhone keeps its loginType as an int, so the
     * two values are not interchangeable.
     */
    private String loginType;
    private String authorizationCode;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getUnionid() {
        return unionid;
    }
}
