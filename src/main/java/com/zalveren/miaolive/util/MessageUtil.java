package com.zalveren.miaolive.util;

import com.zalveren.struct.StructParser;

/**
 * Packs one of the app's socket structs into the bytes of a message payload.
 */
public class MessageUtil {

    public static byte[] pack(Object struct) {
        return StructParser.toBytes(struct);
    }
}
