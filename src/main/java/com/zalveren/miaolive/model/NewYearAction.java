/*
 * Mutable pair of a remaining time and an anchor index. The setters store values unchecked.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class NewYearAction implements Serializable {
    private int nRemainTime;
    private int nAnchorIdx;

    public int getNRemainTime() {
        return nRemainTime;
    }

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public void setNRemainTime(int nRemainTime) {
        this.nRemainTime = nRemainTime;
    }

}
