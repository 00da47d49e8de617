/*
 * Serializable state of a blessing bag: progress percent, a long bag id, anchor idx, level, status
 * and remaining time. Every field has a setter and a getter, so an instance can be built field by
 * field. The status getter is getnStatus with a lower-case n, unlike getNLuckBagId, getNAnchorIdx
 * and getNLevel.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlessingBagInfo implements Serializable {
    private float percent;
    private long nLuckBagId;
    private int nAnchorIdx;
    private int nLevel;
    private int nStatus;
    private int remainTime;

    public float getPercent() {
        return percent;
    }

    public long getNLuckBagId() {
        return nLuckBagId;
    }

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public int getNLevel() {
        return nLevel;
    }

    public void setNLuckBagId(long nLuckBagId) {
        this.nLuckBagId = nLuckBagId;
    }

    public void setNLevel(int nLevel) {
        this.nLevel = nLevel;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setNStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getnStatus() {
        return nStatus;
    }

    public int getRemainTime() {
        return remainTime;
    }

}
