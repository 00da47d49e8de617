/*
 * Serializable event pairing an Anchor with an index it came from and a room type.
 */
package com.zalveren.miaolive.model.event;

import com.tg.base.model.Anchor;
import java.io.Serializable;

public class EventChangeRoom implements Serializable {
    private int fromIdx;
    private Anchor anchor;
    private int roomType;

    /**
     * The constructors set only fromIdx and anchor. fromIdx is 0 when it is left out, and roomType
     * stays 0 until setRoomType is called, whichever constructor is used.
     */
    public EventChangeRoom() {
    }

    public EventChangeRoom(Anchor anchor) {
        this.anchor = anchor;
    }

    public EventChangeRoom(int fromIdx, Anchor anchor) {
        this.fromIdx = fromIdx;
        this.anchor = anchor;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomType() {
        return roomType;
    }

}
