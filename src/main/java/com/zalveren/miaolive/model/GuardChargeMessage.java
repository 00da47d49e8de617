/*
 * Holds a guard charge message: the paying user and the target user with their ids and nicknames,
 * the room, a day count, level, weight, openbyte and a charge info text. Each field has a plain
 * setter and getter with no checks and no derived values, so an object from the no-argument
 * constructor holds zeros and nulls until each needed setter is called.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardChargeMessage implements Serializable {
    private int useridx;
    private int roomid;
    private int daynum;
    private int openbyte;
    private int level;
    private int toUserIdx;
    private int weight;
    private String fromUserNickname;
    private String toUserNickname;
    private String chargeInfo;

    public int getUseridx() {
        return useridx;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    /**
     * useridx and toUserIdx are separate fields, so setting one leaves the other at 0.
     */
    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public void setOpenbyte(int openbyte) {
        this.openbyte = openbyte;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getDaynum() {
        return daynum;
    }

    public int getOpenbyte() {
        return openbyte;
    }

    public int getLevel() {
        return level;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public int getWeight() {
        return weight;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

}
