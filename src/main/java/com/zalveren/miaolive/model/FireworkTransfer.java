/*
 * Decodes a firework-in-another-room message from bytes into sender, receiver and room fields. The
 * constructor is the only writer, and every value is read through a getter.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class FireworkTransfer implements Serializable {
    private int fromIdx;
    private int roomid;
    private int fromLevel;
    private String fromName;
    private int toLevel;
    private String toName;
    private String toPhoto;
    private int roomType;
    private int serverid;
    private int toIdx;

    /**
     * A firework sent in another room (40000): int fromIdx, int fromLevel, int toIdx, int toLevel,
     * int roomid, int serverid, int roomType, fromName(64), toName(64), toPhoto(256).
     */
    public FireworkTransfer(byte[] b) {
        // Reads follow wire order, not the field declaration order above, so a new field must be
        // placed by its offset.
        fromIdx = ByteUtils.readInt(b, 0);
        fromLevel = ByteUtils.readInt(b, 4);
        toIdx = ByteUtils.readInt(b, 8);
        toLevel = ByteUtils.readInt(b, 12);
        roomid = ByteUtils.readInt(b, 16);
        serverid = ByteUtils.readInt(b, 20);
        roomType = ByteUtils.readInt(b, 24);
        // The strings start after seven 4-byte ints (7 × 4 = 28), and each begins where the last
        // ends: 28 + 64 = 92 and 92 + 64 = 156. The whole message therefore spans 156 + 256 = 412
        // bytes.
        fromName = ByteUtils.readString(b, 28, 64);
        toName = ByteUtils.readString(b, 92, 64);
        toPhoto = ByteUtils.readString(b, 156, 256);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public int getToLevel() {
        return toLevel;
    }

    public String getToName() {
        return toName;
    }

    public String getToPhoto() {
        return toPhoto;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getServerid() {
        return serverid;
    }

    public int getToIdx() {
        return toIdx;
    }

}
