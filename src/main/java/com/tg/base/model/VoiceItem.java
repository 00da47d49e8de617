/*
 * Serializable voice room: ids, name, picture, position, total count and flv. Anchor(VoiceItem)
 * copies roomId, serverId, name, picture, flv and allNum into a TYPE_VOICE row. Changing the
 * VoiceItem afterwards changes the object that getVoiceItem returns, but not those copied fields.
 */
package com.tg.base.model;

import java.io.Serializable;

public class VoiceItem implements Serializable {
    private int roomId;
    private int serverId;
    private String roomName;
    private String roomPic;
    private int position;
    private int allNum;
    private String flv;

    public VoiceItem() {
    }

    /**
     * Sets only the ids, name and picture. allNum stays 0 and flv stays null until their setters
     * run, so an Anchor built right away shows a count of 0.
     */
    public VoiceItem(int roomId, int serverId, String roomName, String roomPic) {
        this.roomId = roomId;
        this.serverId = serverId;
        this.roomName = roomName;
        this.roomPic = roomPic;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public int getPosition() {
        return position;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public String getFlv() {
        return flv;
    }

}
