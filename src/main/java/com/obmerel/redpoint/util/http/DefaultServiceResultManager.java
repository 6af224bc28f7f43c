/*
 * Supplies the JSON field names and success value used to read a service reply: status under
 * "code", payload under "data", message under "msg", and 200 as the success status, each returned
 * as a fixed constant.
 */
package com.obmerel.redpoint.util.http;

/**
 * 默认的http响应字段管理类
 */
public class DefaultServiceResultManager implements
        APPResponseHandler.ServiceResultManager {

    private static final String KEY_STATUS = "code";

    private static final String KEY_RESULT = "data";

    private static final String KEY_MESSAGE = "msg";

    private static final int STATUS_SUCCESS = 200;

    @Override
    public String getStatusKey() {
        return KEY_STATUS;
    }

    @Override
    public String getResultKey() {
        return KEY_RESULT;
    }

    @Override
    public String getMessgaeKey() {
        return KEY_MESSAGE;
    }

    @Override
    public int getSuccessStatus() {
        return STATUS_SUCCESS;
    }
}
