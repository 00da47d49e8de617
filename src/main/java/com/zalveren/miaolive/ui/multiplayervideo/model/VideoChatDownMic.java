package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/**
 * A user leaves (or, with up set, takes) mic seat index. Packet: toUseridx int, index int.
 */
public class VideoChatDownMic implements Serializable {

    private int toUseridx;
    private int index;
    private boolean up;

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
