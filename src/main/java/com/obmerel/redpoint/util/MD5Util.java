/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters, or logs the error and
 * returns null when encoding or hashing fails.
 */
package com.obmerel.redpoint.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，返回小写十六进制
 */
public class MD5Util {

    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default encoding.
            byte[] bytes = (charsetname == null || "".equals(charsetname))
                    ? origin.getBytes() : origin.getBytes(charsetname);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e("MD5Encode", e);
            return null;
        }
    }
}
