/*
 * Collects form fields in insertion order and turns them into a URL-encoded key=value string,
 * declaring the matching form content type.
 */
package com.obmerel.redpoint.util.http.param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单参数（key=value&key2=value2，UTF-8编码）
 */
public class HBaseRequestParams implements HBRequestParams {

    /**
     * LinkedHashMap keeps first-put order, so keys come out in the order they were first added.
     * Putting an existing key again replaces its value without moving it.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * @param type 参数类型，只有1（表单）
     */
    public HBaseRequestParams(int type) {
    }

    @Override
    public String getParamsString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // Both key and value are encoded, and String.valueOf turns a null value into the
                // text null. Example: {a=1, b="x y"} gives a=1&b=x+y.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public void put(String key, Object value) {
        params.put(key, value);
    }
}
