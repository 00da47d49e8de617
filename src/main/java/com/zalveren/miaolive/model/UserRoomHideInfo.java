/*
 * Serializable holder of three ints, idx, roomState and enterState, each with a plain setter and
 * getter. Each field is 0 until set, and the setters accept any int without range checks.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class UserRoomHideInfo implements Serializable {
    private int idx;
    private int roomState;
    private int enterState;

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public void setEnterState(int enterState) {
        this.enterState = enterState;
    }

    public int getIdx() {
        return idx;
    }

    public int getRoomState() {
        return roomState;
    }

    public int getEnterState() {
        return enterState;
    }

}
