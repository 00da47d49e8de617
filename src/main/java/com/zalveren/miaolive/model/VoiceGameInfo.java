/*
 * Serializable pair of an int game id and an int anchor index, each with a getter and setter and 0
 * until set.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class VoiceGameInfo implements Serializable {
    private int id;
    private int anchorIdx;

    public int getId() {
        return id;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

}
