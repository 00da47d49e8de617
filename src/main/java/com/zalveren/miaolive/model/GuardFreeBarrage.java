/*
 * Holds a left count (FSBLeft), user and room ids, and a ret code. It has the same fields as
 * FreeShotBarrage except type and broadcastFsbLeft, and each field has an unchecked setter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardFreeBarrage implements Serializable {
    private int FSBLeft;
    private int useridx;
    private int roomid;
    private int ret;

    public int getFSBLeft() {
        return FSBLeft;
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
