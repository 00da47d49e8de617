/*
 * Mutable record of an index, a gift id and a gift count. Unlike LockRoom, it has no duration or
 * count, and any unset field reads 0.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LockRoomInfo implements Serializable {
    private int idx;
    private int giftId;
    private int giftNumber;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

}
