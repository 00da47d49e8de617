/*
 * A mutable record of a first recharge: the paying user, the amount, the room and the target user.
 * All four are ints with plain setters and getters and no checks, so a value not yet set reads as
 * zero.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FirstCharge implements Serializable {
    private int useridx;
    private int amount;
    private int roomid;
    private int touseridx;

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setTouseridx(int touseridx) {
        this.touseridx = touseridx;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getAmount() {
        return amount;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getTouseridx() {
        return touseridx;
    }

}
