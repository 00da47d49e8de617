/*
 * Mutable holder of one red packet's state: an int status, an int cash amount, a long packet id
 * and the sender's name, each with a getter and a setter that store the value unchecked.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketStatus implements Serializable {
    private int nStatus;
    private int nCash;
    private long nRedId;
    private String senderName;

    public int getNStatus() {
        return nStatus;
    }

    public int getNCash() {
        return nCash;
    }

    public long getNRedId() {
        return nRedId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setNRedId(long nRedId) {
        this.nRedId = nRedId;
    }

    public void setNStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public void setNCash(int nCash) {
        this.nCash = nCash;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

}
