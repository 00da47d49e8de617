package com.zalveren.miaolive.model;

import java.io.Serializable;

public class NewYearAction implements Serializable {
    private int NRemainTime;
    private int NAnchorIdx;

    public int getNRemainTime() {
        return NRemainTime;
    }

    public int getNAnchorIdx() {
        return NAnchorIdx;
    }

    public void setNAnchorIdx(int NAnchorIdx) {
        this.NAnchorIdx = NAnchorIdx;
    }

    public void setNRemainTime(int NRemainTime) {
        this.NRemainTime = NRemainTime;
    }

}
