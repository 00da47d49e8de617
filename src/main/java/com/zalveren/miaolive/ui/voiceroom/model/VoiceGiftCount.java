/*
 * A serializable pair of userIdx (int) and cash (long), read and written through plain accessors
 * that store values unchecked.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class VoiceGiftCount implements Serializable {
    private int userIdx;
    private long cash;

    public int getUserIdx() {
        return userIdx;
    }

    public long getCash() {
        return cash;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

}
