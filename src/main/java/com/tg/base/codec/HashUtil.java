package com.tg.base.codec;

import com.tg.base.crypto.SignUtil;

/**
 * Short unique names made from a string (stream names): its MD5 digest in lowercase hex.
 */
public class HashUtil {

    public static String hash(String content) {
        return SignUtil.sign(content);
    }
}
