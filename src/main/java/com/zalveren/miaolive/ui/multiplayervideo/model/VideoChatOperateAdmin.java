package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/**
 * A room admin was set or removed (1075). Packet: fromUserIDx int, toUserIDx int, op int
 * (1 set, 0 removed), led int (the rank: 90 vice owner, 50 manager).
 */
public class VideoChatOperateAdmin implements Serializable {

    private int fromUserIDx;
    private int toUserIDx;
    private int op;
    private int led;

    public int getFromUserIDx() {
        return fromUserIDx;
    }

    public void setFromUserIDx(int fromUserIDx) {
        this.fromUserIDx = fromUserIDx;
    }

    public int getToUserIDx() {
        return toUserIDx;
    }

    public void setToUserIDx(int toUserIDx) {
        this.toUserIDx = toUserIDx;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public boolean isManager() {
        return op == 1;
    }
}
