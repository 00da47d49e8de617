/*
 * A mutable pair of an anchor idx and a number of seconds, filled and read through plain setters
 * and getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkCrit implements Serializable {
    private int anchorIdx;
    private int second;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public int getSecond() {
        return second;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public void setSecond(int second) {
        this.second = second;
    }

}
