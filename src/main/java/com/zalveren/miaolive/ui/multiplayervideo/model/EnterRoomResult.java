package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/**
 * Answer to entering a multi-person / voice room (31003). Packet: ret int (0 entered),
 * roomType int, szError 256 (the reason when ret is not 0).
 */
public class EnterRoomResult implements Serializable {

    private int ret;
    private int roomType;
    private String szError;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getSzError() {
        return szError;
    }

    public void setSzError(String szError) {
        this.szError = szError;
    }
}
