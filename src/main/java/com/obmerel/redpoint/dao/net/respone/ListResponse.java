/*
 * Generic list envelope in which the JSON code key fills status. A missing code leaves status at
 * 0, so isOk returns false, and a missing data array leaves getData returning null.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表接口外壳 {"code":..,"msg":..,"data":[..]};code 为 200 即成功。
 */
public class ListResponse<T> {
    @SerializedName("code")
    private int status;
    private String msg;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    public boolean isOk() {
        return status == 200;
    }
}
