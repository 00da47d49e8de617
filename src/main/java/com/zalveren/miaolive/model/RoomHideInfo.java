/*
 * Four independent hide flags, crossed as all users versus self and entering versus being in the
 * room, each with its own setter and getter and false until set; no method ties one flag to
 * another.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RoomHideInfo implements Serializable {
    private boolean allEnterState;
    private boolean allRoomState;
    private boolean selfEnterState;
    private boolean selfRoomState;

    public void setAllEnterState(boolean allEnterState) {
        this.allEnterState = allEnterState;
    }

    public void setAllRoomState(boolean allRoomState) {
        this.allRoomState = allRoomState;
    }

    public void setSelfEnterState(boolean selfEnterState) {
        this.selfEnterState = selfEnterState;
    }

    public void setSelfRoomState(boolean selfRoomState) {
        this.selfRoomState = selfRoomState;
    }

    public boolean isAllEnterState() {
        return allEnterState;
    }

    public boolean isAllRoomState() {
        return allRoomState;
    }

    public boolean isSelfEnterState() {
        return selfEnterState;
    }

    public boolean isSelfRoomState() {
        return selfRoomState;
    }

}
