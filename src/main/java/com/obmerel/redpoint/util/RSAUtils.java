/*
 * Encrypts a UTF-8 password with an RSA public key given as Base64 X.509 bytes, using PKCS#1
 * padding, and returns the ciphertext as single-line Base64.
 */
package com.obmerel.redpoint.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（支付密码）
 */
public class RSAUtils {

    /**
     * @param publicKey Base64编码的X.509公钥（服务器下发，存于RSAPUBLICKEY）
     * @param password  明文
     * @return Base64编码的密文，失败时为null
     */
    public static String getEncryptPassWord(String publicKey, String password) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(password.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a malformed key or a null password, is logged and turns into
            // a null result.
            LogUtils.e("RSA加密失败", e);
            return null;
        }
    }
}
