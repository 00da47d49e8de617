/*
 * Holds a WebKeyResult.WebKey in a static field and decrypts Base64 text with AES. setWebKey
 * stores the key set, and getAesKeyInfo picks one entry by a 1-based type. decryptAes takes the
 * Base64 ciphertext and a key string and returns the UTF-8 plaintext, or null on any failure.
 */
package com.tg.base.util;

import android.util.Base64;

import com.tg.base.net.http.WebKeyResult;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class WebKeyUtils {

    public static WebKeyResult.WebKey webKey;

    public static String decryptAes(String content, String key) {
        try {
            byte[] contentByte = Base64.decode(content.getBytes(), Base64.NO_WRAP);
            byte[] keyByte = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyByte, "AES");
            Cipher aesCBC = Cipher.getInstance("AES");
            aesCBC.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] resultBytes = aesCBC.doFinal(contentByte);
            return new String(resultBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAesKeyInfo(int type) {
        // type is 1-based, so type 1 reads index 0. A null key set or too few entries gives "".
        if (null != webKey && webKey.getAesKeys().size() >= type) {
            return webKey.getAesKeys().get(type - 1).getInfo();
        }
        return "";
    }

    public static void setWebKey(WebKeyResult.WebKey webKey) {
        WebKeyUtils.webKey = webKey;
    }
}
