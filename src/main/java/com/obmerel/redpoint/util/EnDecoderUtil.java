/*
 * Decrypts bytes with DES in ECB mode with PKCS5 padding, using the UTF-8 bytes of the string key.
 */
package com.obmerel.redpoint.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 解密（扫码内容）
 */
public class EnDecoderUtil {

    /**
     * @return 明文，解密失败时为null
     */
    public static byte[] DESDecrypt(String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtils.e("DES解密失败", e);
            return null;
        }
    }
}
