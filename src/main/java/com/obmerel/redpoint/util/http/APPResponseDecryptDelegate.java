/*
 * Declares one method that turns an encrypted response into plain text using a key.
 */
package com.obmerel.redpoint.util.http;

/**
 * 响应解密
 */
public interface APPResponseDecryptDelegate {

    String getDecryptString(String response, String key);
}
