/*
 * Read-only description of a live presence: room id and type, the flv stream string, user index,
 * server id, a position string and a phone type code. Fields the source omits keep their Java
 * defaults.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Online implements Serializable {
    private int roomId;
    private int roomType;
    private String flv;
    private int userIdx;
    private int serverId;
    private String position;
    private int phonetype;

    public int getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getFlv() {
        return flv;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getServerId() {
        return serverId;
    }

    public String getPosition() {
        return position;
    }

    public int getPhonetype() {
        return phonetype;
    }

}
