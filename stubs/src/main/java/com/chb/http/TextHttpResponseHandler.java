/*
 * Replacement for the com.chb.http client: the callbacks of one request made through OkHttp (the app's
 * APPRestClient does the call and delivers the outcome on the main thread): onSuccess for a 2xx answer,
 * onFailure otherwise (an HttpResponseException for an HTTP error, or the IOException of a failed call).
 */
package com.chb.http;

import okhttp3.Headers;

public abstract class TextHttpResponseHandler {

    public TextHttpResponseHandler() {
    }

    /** The encoding names how the answer text is read; the client reads it in the answer's own charset. */
    public TextHttpResponseHandler(String encoding) {
    }

    public abstract void onSuccess(int statusCode, Headers headers, String responseString);

    public abstract void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable);
}
