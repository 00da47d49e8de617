/*
 * Holds an index and four hide flags, each split between the user's own (self) and everyone's
 * (all) state, for room and for entry. The class has no setters and no constructor that takes
 * values, so nothing in it moves them from 0 and false.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventHideState implements Serializable {
    private int index;
    private boolean selfRoomState;
    private boolean selfEnterState;
    private boolean allRoomState;
    private boolean allEnterState;

    public int getIndex() {
        return index;
    }

    public boolean isSelfRoomState() {
        return selfRoomState;
    }

    public boolean isSelfEnterState() {
        return selfEnterState;
    }

    public boolean isAllRoomState() {
        return allRoomState;
    }

    public boolean isAllEnterState() {
        return allEnterState;
    }

}
