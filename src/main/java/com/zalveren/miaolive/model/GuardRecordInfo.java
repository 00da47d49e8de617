package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardRecordInfo implements Serializable {
    private int userIdx;
    private int anchorIdx;
    private long time;

    public GuardRecordInfo() {
    }

    /** One user's last guard check in one anchor's room, at time (ms). */
    public GuardRecordInfo(int userIdx, int anchorIdx, long time) {
        this.userIdx = userIdx;
        this.anchorIdx = anchorIdx;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

}
