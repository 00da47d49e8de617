/*
 * Invisibility settings of one user in one room: the user idx, the room id, a visibility type and
 * two int values for room and enter invisibility, all plain ints that start at 0 and are set and
 * read field by field.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RoomInvisible implements Serializable {
    private int useridx;
    private int roominvisible;
    private int roomid;
    private int visType;
    private int enterinvisible;

    public int getUseridx() {
        return useridx;
    }

    public int getRoominvisible() {
        return roominvisible;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setVisType(int visType) {
        this.visType = visType;
    }

    public void setEnterinvisible(int enterinvisible) {
        this.enterinvisible = enterinvisible;
    }

    public void setRoominvisible(int roominvisible) {
        this.roominvisible = roominvisible;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getVisType() {
        return visType;
    }

    public int getEnterinvisible() {
        return enterinvisible;
    }

}
