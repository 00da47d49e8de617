package com.zalveren.miaolive.stream.qiniu;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stream keys go into Qiniu API paths as URL-safe Base64.
 */
public final class StreamKeyEncoder {

    private StreamKeyEncoder() {
    }

    public static String encode(String streamKey) {
        byte[] bytes = (streamKey == null ? "" : streamKey).getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
