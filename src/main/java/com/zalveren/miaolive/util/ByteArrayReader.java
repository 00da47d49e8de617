package com.zalveren.miaolive.util;

import java.nio.charset.Charset;

/**
 * Fixed-layout readers for the phone (1v1) packets; same byte order (little-endian) and charset
 * (UTF-8) as {@link ByteUtils}.
 */
public final class ByteArrayReader {

    private ByteArrayReader() {
    }

    public static int readInt(byte[] b, int off) {
        return ByteUtils.readInt(b, off);
    }

    public static long readLong(byte[] b, int off) {
        return ByteUtils.readLong(b, off);
    }

    public static String readString(byte[] b, int off, int len) {
        return ByteUtils.readString(b, off, len);
    }

    /** Reads with the named charset; an unknown name falls back to UTF-8. */
    public static String readString(byte[] b, int off, int len, String charsetName) {
        Charset charset;
        try {
            charset = Charset.forName(charsetName);
        } catch (RuntimeException e) {
            charset = ByteUtils.CHARSET;
        }
        return ByteUtils.readString(b, off, len, charset);
    }
}
