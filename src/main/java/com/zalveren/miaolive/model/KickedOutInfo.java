package com.zalveren.miaolive.model;

/**
 * A room the user was kicked out of: the anchor's idx and when it happened (ms).
 */
public class KickedOutInfo {

    private int idx;
    private long sysTime;

    public KickedOutInfo() {
    }

    public KickedOutInfo(int idx, long sysTime) {
        this.idx = idx;
        this.sysTime = sysTime;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }
}
