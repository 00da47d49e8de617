/*
 * Mutable pair of a user index and a live time. The setters store values as given, with no range
 * checks, so zero or negative times pass through unchanged.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LiveDuration implements Serializable {
    private int userIdx;
    private int liveTime;

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setLiveTime(int liveTime) {
        this.liveTime = liveTime;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getLiveTime() {
        return liveTime;
    }

}
