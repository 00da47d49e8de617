package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlessingBagInfo implements Serializable {
    private float percent;
    private long NLuckBagId;
    private int NAnchorIdx;
    private int NLevel;
    private int NStatus;
    private int remainTime;

    public float getPercent() {
        return percent;
    }

    public long getNLuckBagId() {
        return NLuckBagId;
    }

    public int getNAnchorIdx() {
        return NAnchorIdx;
    }

    public int getNLevel() {
        return NLevel;
    }

    public void setNLuckBagId(long NLuckBagId) {
        this.NLuckBagId = NLuckBagId;
    }

    public void setNLevel(int NLevel) {
        this.NLevel = NLevel;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setNStatus(int NStatus) {
        this.NStatus = NStatus;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setNAnchorIdx(int NAnchorIdx) {
        this.NAnchorIdx = NAnchorIdx;
    }

    public int getNStatus() {
        return NStatus;
    }

    public int getRemainTime() {
        return remainTime;
    }

}
