package com.zalveren.miaolive.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Byte order and charset of every fixed-layout packet (socket payloads, the byte[] models,
 * ModelParseUtil, StructParser): numbers are LITTLE-ENDIAN (int 4 bytes, long 8 bytes, no
 * padding), strings are UTF-8 in fixed-width slots, ended by the first 0 byte or by the slot end.
 * com.zalveren.struct.ByteReader, util.ByteArrayReader and net.PacketCodec use the same.
 * Reads past the end of a short buffer give 0 / the bytes that are there instead of throwing.
 */
public final class ByteUtils {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ByteUtils() {
    }

    public static int readInt(byte[] b, int off) {
        int v = 0;
        for (int i = 3; i >= 0; i--) {
            v = (v << 8) | byteAt(b, off + i);
        }
        return v;
    }

    public static long readLong(byte[] b, int off) {
        long v = 0;
        for (int i = 7; i >= 0; i--) {
            v = (v << 8) | byteAt(b, off + i);
        }
        return v;
    }

    public static short readShort(byte[] b, int off) {
        return (short) (byteAt(b, off) | (byteAt(b, off + 1) << 8));
    }

    public static float readFloat(byte[] b, int off) {
        return Float.intBitsToFloat(readInt(b, off));
    }

    public static String readString(byte[] b, int off, int len) {
        return readString(b, off, len, CHARSET);
    }

    public static String readString(byte[] b, int off, int len, Charset charset) {
        if (b == null || off < 0 || off >= b.length || len <= 0) {
            return "";
        }
        int end = Math.min(b.length, off + len);
        int stop = off;
        while (stop < end && b[stop] != 0) {
            stop++;
        }
        return new String(b, off, stop - off, charset);
    }

    private static int byteAt(byte[] b, int i) {
        if (b == null || i < 0 || i >= b.length) {
            return 0;
        }
        return b[i] & 0xff;
    }

    public static byte[] intToBytes(int v) {
        byte[] b = new byte[4];
        writeInt(b, 0, v);
        return b;
    }

    public static byte[] longToBytes(long v) {
        byte[] b = new byte[8];
        writeLong(b, 0, v);
        return b;
    }

    public static void writeInt(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >>> (8 * i));
        }
    }

    public static void writeLong(byte[] b, int off, long v) {
        for (int i = 0; i < 8; i++) {
            b[off + i] = (byte) (v >>> (8 * i));
        }
    }

    /**
     * Writes s into a slot of width bytes: its UTF-8 bytes cut to the width, the rest zeros.
     */
    public static void writeString(byte[] b, int off, String s, int width) {
        byte[] src = s == null ? new byte[0] : s.getBytes(CHARSET);
        int n = Math.min(src.length, width);
        System.arraycopy(src, 0, b, off, n);
        for (int i = n; i < width; i++) {
            b[off + i] = 0;
        }
    }

    public static byte[] stringToBytes(String s, int width) {
        byte[] b = new byte[Math.max(0, width)];
        writeString(b, 0, s, b.length);
        return b;
    }

    public static byte[] concatBytes(byte[] a, byte[] b) {
        byte[] first = a == null ? new byte[0] : a;
        byte[] second = b == null ? new byte[0] : b;
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /**
     * Copies len bytes of src from srcOff into dst at dstOff. Returns false, copying nothing, when
     * either range lies outside its array.
     */
    public static boolean regionMatches(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
        if (src == null || dst == null || srcOff < 0 || dstOff < 0 || len < 0
                || srcOff + len > src.length || dstOff + len > dst.length) {
            return false;
        }
        System.arraycopy(src, srcOff, dst, dstOff, len);
        return true;
    }
}
