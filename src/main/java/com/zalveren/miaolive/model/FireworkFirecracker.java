/*
 * Decodes a firework-lit message from bytes into a level, a time and a name, exposed through
 * getters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class FireworkFirecracker implements Serializable {
    private int fromLevel;
    private String fromName;
    private int lastTime;

    /** A firework lit in this room (40002): int fromLevel, int lastTime (seconds), fromName(64). */
    public FireworkFirecracker(byte[] b) {
        fromLevel = ByteUtils.readInt(b, 0);
        lastTime = ByteUtils.readInt(b, 4);
        // The name follows two 4-byte ints, so it starts at offset 8 and the message spans 8 + 64
        // = 72 bytes.
        fromName = ByteUtils.readString(b, 8, 64);
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public int getLastTime() {
        return lastTime;
    }

}
