package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class Firework implements Serializable {
    private int fromIdx;
    private String fromName;
    private String fromPhoto;
    private int fromLevel;
    private int pos;
    private int index;

    /**
     * The firework of this room goes off (40003): int fromIdx, int fromLevel, int index,
     * fromName(64), fromPhoto(256), int pos (signed with the claim of its gift, 20931).
     */
    public Firework(byte[] b) {
        fromIdx = ByteUtils.readInt(b, 0);
        fromLevel = ByteUtils.readInt(b, 4);
        index = ByteUtils.readInt(b, 8);
        fromName = ByteUtils.readString(b, 12, 64);
        fromPhoto = ByteUtils.readString(b, 76, 256);
        pos = ByteUtils.readInt(b, 332);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromPhoto() {
        return fromPhoto;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public int getPos() {
        return pos;
    }

    public int getIndex() {
        return index;
    }

}
