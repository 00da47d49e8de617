/*
 * Serializable room card passed between screens, e.g. as the intent extra of the room settings
 * screen. The no-argument constructor leaves every field 0 or null. There are no setters, so the
 * values cannot change after construction.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class MyVoiceRoom implements Serializable {
    private String nickname;
    private String photo;
    private int lead;
    private int roomType;
    private int roomId;
    private int serverId;
    private int userIdx;

    public MyVoiceRoom() {
    }

    /** The user's own voice room: rank (led), room name and picture, ids, owner, type (2, 3 five seats). */
    public MyVoiceRoom(int lead, String nickname, String photo, int roomId, int serverId, int userIdx, int roomType) {
        this.lead = lead;
        this.nickname = nickname;
        this.photo = photo;
        this.roomId = roomId;
        this.serverId = serverId;
        this.userIdx = userIdx;
        this.roomType = roomType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getLead() {
        return lead;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

}
