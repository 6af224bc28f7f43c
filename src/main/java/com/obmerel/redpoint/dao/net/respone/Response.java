/*
 * Generic envelope pairing a status code and message with a payload typed by T.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.google.gson.annotations.SerializedName;

/**
 * 接口统一外壳 {"code":..,"msg":..,"data":..};code 为 200 即成功(与 MyGsonResponseBodyConverter 一致)。
 */
public class Response<T> {
    @SerializedName("code")
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * A missing code leaves status at 0, so isOk returns false; only exactly 200 passes.
     */
    public boolean isOk() {
        return status == 200;
    }
}
