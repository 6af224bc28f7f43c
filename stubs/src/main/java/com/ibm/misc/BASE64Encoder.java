/*
 * Replacement for the IBM JDK's BASE64Encoder: MIME Base64 (lines of 76 characters) by java.util.Base64.
 */
package com.ibm.misc;

import java.util.Base64;

public class BASE64Encoder {

    public String encodeBuffer(byte[] bytes) {
        return Base64.getMimeEncoder().encodeToString(bytes);
    }
}
