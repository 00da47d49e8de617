/*
 * A mutable red-packet notice: type, sender and winner names, cash, packet id and anchor id, each
 * with a setter and a getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketMessage implements Serializable {
    private int msgType;
    private String fromName;
    private String winName;
    private int cash;
    /**
     * A long, like the red id in RedPacketOpen and RedPacketProgress, while the other numbers are
     * ints.
     */
    private long redId;
    private int anchorId;

    public int getMsgType() {
        return msgType;
    }

    public String getFromName() {
        return fromName;
    }

    public String getWinName() {
        return winName;
    }

    public int getCash() {
        return cash;
    }

    public long getRedId() {
        return redId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setWinName(String winName) {
        this.winName = winName;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setRedId(long redId) {
        this.redId = redId;
    }

    public int getAnchorId() {
        return anchorId;
    }

}
