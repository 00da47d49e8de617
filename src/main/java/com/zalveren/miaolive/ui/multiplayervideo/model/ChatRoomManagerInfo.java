/*
 * Read-only record of one room admin: name, photo, user index, room and server ids, and level. It
 * has no setters, so every field stays null or zero unless filled from outside this class.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class ChatRoomManagerInfo implements Serializable {
    private String nickName;
    private String photo;
    private int useridx;
    private int roomid;
    private int serverid;
    /** The admin's level in the room, sent back with action 1075. */
    private int lead;

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getLead() {
        return lead;
    }

}
