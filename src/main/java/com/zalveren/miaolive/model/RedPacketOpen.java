/*
 * A mutable record of an opened red packet: packet id, cash, user idx, anchor idx and nickname.
 * The getters use two spellings, getNRedId and getNCash beside getnUserIdx, getnAnchorIdx and
 * getcNickName, so callers must use the exact names.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketOpen implements Serializable {
    /**
     * Only the packet id is a long. The cash and the two idx values are ints.
     */
    private long nRedId;
    private int nCash;
    private int nUserIdx;
    private int nAnchorIdx;
    private String cNickName;

    public long getNRedId() {
        return nRedId;
    }

    public int getNCash() {
        return nCash;
    }

    public void setNRedId(long nRedId) {
        this.nRedId = nRedId;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public void setNCash(int nCash) {
        this.nCash = nCash;
    }

    public void setCNickName(String cNickName) {
        this.cNickName = cNickName;
    }

    public int getnUserIdx() {
        return nUserIdx;
    }

    public int getnAnchorIdx() {
        return nAnchorIdx;
    }

    public String getcNickName() {
        return cNickName;
    }

}
