/*
 * Holds a counter message: a type, two left counts (FSBLeft and broadcastFsbLeft), the user and
 * room ids, and a ret code.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Every field has a setter and a getter with no checks, so any value, negative included, is stored
 * and returned unchanged.
 */
public class FreeShotBarrage implements Serializable {
    private int type;
    private int FSBLeft;
    private int broadcastFsbLeft;
    private int useridx;
    private int roomid;
    private int ret;

    public int getType() {
        return type;
    }

    public int getFSBLeft() {
        return FSBLeft;
    }

    public int getBroadcastFsbLeft() {
        return broadcastFsbLeft;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setFSBLeft(int FSBLeft) {
        this.FSBLeft = FSBLeft;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBroadcastFsbLeft(int broadcastFsbLeft) {
        this.broadcastFsbLeft = broadcastFsbLeft;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getRet() {
        return ret;
    }

}
