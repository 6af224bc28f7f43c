/*
 * Read-only holder of a response's code and msg; neither field has a setter in this class.
 */
package com.obmerel.redpoint.util.http;

/**
 * 接口公共外壳 {code, msg, data}，msg 可能是字符串或数组
 */
public class BaseRespons {

    private int code;

    private Object msg;

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }
}
