/*
 * A serializable holder of ten room settings: two strings (roomName, pwd) and eight ints (type,
 * themeId, roomid, serverId, ret, guest, autoPhone, giftCounter). Each field has exactly one
 * getter and one setter that store and return it as is. No setter checks its value or touches
 * another field, so any combination can be built.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class VrRoomSetting implements Serializable {
    /**
     * Note the casing: roomid here but serverId below, giving getRoomid/setRoomid beside
     * getServerId/setServerId; callers must match it.
     */
    private int type;
    private String roomName;
    private int themeId;
    private int roomid;
    private int serverId;
    private int ret;
    private String pwd;
    private int guest;
    private int autoPhone;
    private int giftCounter;

    public int getType() {
        return type;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setGuest(int guest) {
        this.guest = guest;
    }

    public void setAutoPhone(int autoPhone) {
        this.autoPhone = autoPhone;
    }

    public void setGiftCounter(int giftCounter) {
        this.giftCounter = giftCounter;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerId() {
        return serverId;
    }

    public int getRet() {
        return ret;
    }

    public String getPwd() {
        return pwd;
    }

    public int getGuest() {
        return guest;
    }

    public int getAutoPhone() {
        return autoPhone;
    }

    public int getGiftCounter() {
        return giftCounter;
    }

}
