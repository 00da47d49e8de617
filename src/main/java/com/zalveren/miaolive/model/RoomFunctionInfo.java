package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One entry of the room function grid: its type (1 to 14), whether it was visited (no red dot)
 * and a state the entry shows (e.g. 1 while a PK runs).
 */
public class RoomFunctionInfo implements Serializable {

    public int type;
    public boolean isShowDot;
    public int state;

    public RoomFunctionInfo() {
    }

    public RoomFunctionInfo(int type, boolean isShowDot) {
        this.type = type;
        this.isShowDot = isShowDot;
    }

    public RoomFunctionInfo(int type, boolean isShowDot, int state) {
        this(type, isShowDot);
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public boolean isShowDot() {
        return isShowDot;
    }

    public int getState() {
        return state;
    }
}
