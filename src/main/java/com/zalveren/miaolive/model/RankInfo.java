/*
 * A mutable ranking record: user idx, room id, current rank and a visible value, each with a plain
 * setter and getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RankInfo implements Serializable {
    private int useridx;
    private int roomid;
    private int currentrank;
    /**
     * Kept as an int rather than a boolean, so any numeric code passes through unchanged.
     */
    private int visible;

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setCurrentrank(int currentrank) {
        this.currentrank = currentrank;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getCurrentrank() {
        return currentrank;
    }

    public int getVisible() {
        return visible;
    }

}
