/*
 * Immutable holder for the four strings of an authorization result, open id, access token, refresh
 * token and scope, all fixed at construction; getOpenId and getAccessToken read the first two.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 微信登录授权结果。
 */
public class WechatEvent {
    private String openId;
    private String accessToken;
    private String refreshToken;
    private String scope;

    public WechatEvent(String openId, String accessToken, String refreshToken, String scope) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
