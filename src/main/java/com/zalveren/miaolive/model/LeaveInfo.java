/*
 * Holds a summary for one anchor: user, crash and gift counts kept as strings, live and valid
 * times as ints, and a from-user idx. There are no setters, so values come only from the
 * constructor.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LeaveInfo implements Serializable {
    private int anchorId;
    private String userCount;
    private String crashCount;
    private String giftCount;
    private int liveTime;
    private int validTime;
    private int fromIdx;

    public LeaveInfo() {
    }

    /**
     * The parameter order differs from the field order. fromIdx comes second, right after
     * anchorId, so callers must pass it there and not last.
     */
    public LeaveInfo(int anchorId, int fromIdx, String userCount, String crashCount, String giftCount,
            int liveTime, int validTime) {
        this.anchorId = anchorId;
        this.fromIdx = fromIdx;
        this.userCount = userCount;
        this.crashCount = crashCount;
        this.giftCount = giftCount;
        this.liveTime = liveTime;
        this.validTime = validTime;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getCrashCount() {
        return crashCount;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getFromIdx() {
        return fromIdx;
    }

}
