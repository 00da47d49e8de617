/*
 * Decodes a fixed-layout binary headline message into fields. fillBuffer reads ints and
 * fixed-width strings at set byte offsets, and the getters expose them. nextCost, isHide and
 * isOpen can be changed afterwards through their setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class TopLineStruct implements Serializable {
    private int fromidx;
    private int roomId;
    private String content;
    private String szPhoto;
    private int chatType;
    private int nextCost;
    private int isHide;
    private int isOpen;
    private String roomName;
    private int serverId;

    /**
     * Headline packet 31035: int fromidx, roomId, serverId, chatType, nextCost, isHide, isOpen
     * (7 ints), szPhoto 256, roomName 64, then the UTF-8 content (rest of the packet).
     */
    public void fillBuffer(byte[] b) {
        // Each int takes 4 bytes, so the seven ints fill offsets 0 to 27 and the photo begins at
        // 28.
        fromidx = ByteUtils.readInt(b, 0);
        roomId = ByteUtils.readInt(b, 4);
        serverId = ByteUtils.readInt(b, 8);
        chatType = ByteUtils.readInt(b, 12);
        nextCost = ByteUtils.readInt(b, 16);
        isHide = ByteUtils.readInt(b, 20);
        isOpen = ByteUtils.readInt(b, 24);
        szPhoto = ByteUtils.readString(b, 28, 256);
        // The offsets follow from the widths: 28 + 256 = 284 for the room name, and 284 + 64 = 348
        // for the content.
        roomName = ByteUtils.readString(b, 284, 64);
        // The content length is whatever follows the 348-byte header, so a 400-byte packet gives
        // 52 bytes; b must hold at least the header.
        content = ByteUtils.readString(b, 348, b.length - 348);
    }

    public int getFromidx() {
        return fromidx;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getContent() {
        return content;
    }

    public String getSzPhoto() {
        return szPhoto;
    }

    public int getChatType() {
        return chatType;
    }

    public int getNextCost() {
        return nextCost;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setNextCost(int nextCost) {
        this.nextCost = nextCost;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getServerId() {
        return serverId;
    }

}
