package com.zalveren.miaolive.model;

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
