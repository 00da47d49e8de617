package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlindTimeKv implements Serializable {
    private long preSystemTime;
    private int remainTime;
    private int totalTime;

    public BlindTimeKv() {
    }

    /** A saved blind-box countdown: when it was saved (s), the seconds left and the full length. */
    public BlindTimeKv(long preSystemTime, int remainTime, int totalTime) {
        this.preSystemTime = preSystemTime;
        this.remainTime = remainTime;
        this.totalTime = totalTime;
    }

    public long getPreSystemTime() {
        return preSystemTime;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

}
