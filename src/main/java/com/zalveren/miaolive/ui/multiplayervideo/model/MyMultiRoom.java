/*
 * A multi-person room as one serializable record: name, picture, lead, notice, room and server
 * ids, and seat countdown. After creation, only the name and the countdown can be changed; the
 * other fields have getters only.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class MyMultiRoom implements Serializable {
    private String roomName;
    private String roomPic;
    /**
     * Here lead is a String, while ChatRoomManagerInfo keeps lead as an int.
     */
    private String lead;
    /** Seat countdown in seconds, sent with the room name (1072). */
    private int countdown;
    /**
     * Stays null until filled from outside this class.
     */
    private RoomNotice roomNotice;
    private int roomid;
    private int serverid;

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public String getLead() {
        return lead;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public RoomNotice getRoomNotice() {
        return roomNotice;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

}
