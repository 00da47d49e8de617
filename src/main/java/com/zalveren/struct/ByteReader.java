package com.zalveren.struct;

import com.zalveren.miaolive.util.ByteUtils;

/**
 * Field readers for StructParser layouts: little-endian numbers, UTF-8 strings in fixed-width
 * slots (see util.ByteUtils).
 */
public final class ByteReader {

    private ByteReader() {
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

    /** A 4-byte int holding a percentage 0..100, returned as a fraction 0..1. */
    public static float readPercent(byte[] b, int off) {
        return ByteUtils.readInt(b, off) / 100f;
    }
}
