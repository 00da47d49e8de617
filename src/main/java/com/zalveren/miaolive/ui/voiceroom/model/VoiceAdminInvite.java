/*
 * A serializable holder of two strings (fromNickName, serverName) and four ints (led, fromUserid,
 * toUserid, op). Each field is read and written through its own getter and setter, with no other
 * logic.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class VoiceAdminInvite implements Serializable {
    /**
     * Until a setter runs, the strings stay null and the ints stay 0; setters store what they are
     * given, with no null or range check.
     */
    private String fromNickName;
    private String serverName;
    private int led;
    private int fromUserid;
    private int toUserid;
    private int op;

    public String getFromNickName() {
        return fromNickName;
    }

    public String getServerName() {
        return serverName;
    }

    public int getLed() {
        return led;
    }

    public int getFromUserid() {
        return fromUserid;
    }

    public int getToUserid() {
        return toUserid;
    }

    public void setFromUserid(int fromUserid) {
        this.fromUserid = fromUserid;
    }

    public void setToUserid(int toUserid) {
        this.toUserid = toUserid;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp() {
        return op;
    }

}
