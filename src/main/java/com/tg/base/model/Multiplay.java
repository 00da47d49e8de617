/*
 * Serializable multi-person room: ids, name, picture, position, total count, online user text and
 * flv. Anchor(Multiplay) copies roomid, serverid, name, picture, flv and allNum into a
 * TYPE_MULTIPLAY row. Setters called on the Multiplay after that constructor change the object
 * returned by getMultiplay, but not the copied fields.
 */
package com.tg.base.model;

import java.io.Serializable;

public class Multiplay implements Serializable {
    private int roomid;
    private int serverid;
    private String roomName;
    private String roomPic;
    /**
     * position has a getter only and stays 0 unless set from outside these methods.
     */
    private int position;
    private int allNum;
    /**
     * onlineUser is not copied into Anchor; reach it through getMultiplay.
     */
    private String onlineUser;
    private String flv;

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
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

    public String getRoomName() {
        return roomName;
    }

    public int getAllNum() {
        return allNum;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public String getOnlineUser() {
        return onlineUser;
    }

    public int getServerid() {
        return serverid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setOnlineUser(String onlineUser) {
        this.onlineUser = onlineUser;
    }

    public String getFlv() {
        return flv;
    }

}
