/*
 * One push message: its content, id and type, plus the user idx, room, server and two stream
 * address strings. It has only getters, so the values come from reflection or deserialization.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Push implements Serializable {
    private String content;
    private int id;
    private int msgType;
    private int userIdx;
    private int roomId;
    private int serverId;
    private String flv;
    private String http;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getFlv() {
        return flv;
    }

    public String getHttp() {
        return http;
    }

}
