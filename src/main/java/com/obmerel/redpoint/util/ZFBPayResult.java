/*
 * Wraps the raw Alipay result map, copying its resultStatus, result and memo entries into fields
 * for getters and a log-friendly toString.
 */
package com.obmerel.redpoint.util;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus为"9000"表示成功
 */
public class ZFBPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public ZFBPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
