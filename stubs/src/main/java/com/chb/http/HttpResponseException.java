/*
 * Replacement for the com.chb.http client: an HTTP answer whose status is not 2xx.
 */
package com.chb.http;

import java.io.IOException;

public class HttpResponseException extends IOException {

    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
