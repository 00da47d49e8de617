package com.tg.base.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Request signatures and password encoding: the MD5 digest of a string as 32 lowercase hex
 * digits. Callers append their salt before signing.
 */
public class SignUtil {

    /**
     * Null for null input, or when the digest cannot be made.
     */
    public static String sign(String content) {
        if (content == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A password as the server expects it for account login (the same digest as sign).
     */
    public static String encode(String password) {
        return sign(password);
    }
}
