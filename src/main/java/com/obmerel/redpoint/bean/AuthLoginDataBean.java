/*
 * Read-only pair of a code and a token, exposed through getters.
 */
package com.obmerel.redpoint.bean;

/**
 * Maanbok 授权登录确认结果(oauth2/oauth/confirm)：原样(JSON)交给H5页面的回调函数。
 */
public class AuthLoginDataBean {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
