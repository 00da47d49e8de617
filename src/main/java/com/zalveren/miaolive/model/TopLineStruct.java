package com.zalveren.miaolive.model;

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
