package com.zalveren.struct;

import com.zalveren.miaolive.util.ByteUtils;

/**
 * A string in a fixed-width slot of a packet: its UTF-8 bytes cut to the width, padded with zeros.
 */
public class StructString {

    private final String value;
    private final int length;

    public StructString(String value, int length) {
        this.value = value == null ? "" : value;
        this.length = Math.max(0, length);
    }

    public String getValue() {
        return value;
    }

    public int getLength() {
        return length;
    }

    /** The slot's bytes, exactly getLength() long. */
    public byte[] getBytes() {
        return ByteUtils.stringToBytes(value, length);
    }

    @Override
    public String toString() {
        return value;
    }
}
