/*
 * Serializable pair of an int idx and an int duration, set and read through plain setters and
 * getters with no range checks.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class AddLockTime implements Serializable {
    private int idx;
    private int duration;

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIdx() {
        return idx;
    }

    public int getDuration() {
        return duration;
    }

}
