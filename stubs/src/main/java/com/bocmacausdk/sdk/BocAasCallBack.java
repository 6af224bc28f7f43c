package com.bocmacausdk.sdk;

/**
 * Stand-in for the BOC Macau pay SDK: receives the outcome of a payment as JSON ({"resultCode":"1000",...} = paid).
 */
public interface BocAasCallBack {
    void callback(String result);
}
