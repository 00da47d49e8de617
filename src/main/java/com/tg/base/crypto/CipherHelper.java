package com.tg.base.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short texts (stored passwords, push tokens) with a key the caller holds.
 * The key bytes are fitted to an AES-256 key: cut after 32 bytes, or filled with zeros up to 32.
 */
public class CipherHelper {

    private static final CipherHelper INSTANCE = new CipherHelper();

    public static CipherHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The UTF-8 text encrypted with AES/ECB/PKCS5Padding; null when the text is null or the
     * cipher fails.
     */
    public byte[] encrypt(byte[] key, String text) {
        if (key == null || text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 32), "AES"));
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
