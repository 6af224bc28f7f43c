/*
 * Stand-in for the BOC Macau pay SDK: receives the outcome of a payment as JSON ({"resultCode":"1000",...} = paid).
 */
package com.bocmacausdk.sdk;

public interface BocAasCallBack {
    void callback(String result);
}
