/*
 * Supplies fixed response settings to the response handler's ServiceResultManager contract: the
 * message key "msg", the result key "data", the status key "state" and the success status "0".
 * Each getter returns one constant, and instances hold no other state.
 */
package com.obmerel.redpoint.util.http;

/**
 * 服务结果管理者
 */
public class MannbokServiceResultManager implements MannbokResponseHandler.ServiceResultManager {

    private static final String KEY_MESSAGE = "msg";

    private static final String KEY_RESULT = "data";

    private static final String KEY_STATUS = "state";

    private static final String STATUS_SUCCESS = "0";

    public MannbokServiceResultManager() {
    }

    @Override
    public String getMessgaeKey() {
        return KEY_MESSAGE;
    }

    @Override
    public String getResultKey() {
        return KEY_RESULT;
    }

    @Override
    public String getStatusKey() {
        return KEY_STATUS;
    }

    @Override
    public String getSuccessStatus() {
        return STATUS_SUCCESS;
    }

}
