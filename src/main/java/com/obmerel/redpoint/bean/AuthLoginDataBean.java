package com.obmerel.redpoint.bean;

/**
 * Maanbok 授权登录确认结果,只用于日志。
 */
public class AuthLoginDataBean {
}
