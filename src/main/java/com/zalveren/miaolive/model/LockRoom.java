/*
 * Mutable bundle of a user index, a gift id, a gift count, a duration and a count. Each setter
 * stores its value as given, with no checks, so the fields can be filled in any order and any
 * field left unset reads 0.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LockRoom implements Serializable {
    private int userIdx;
    private int giftId;
    private int giftNumber;
    /**
     * The class gives no unit for the duration, so keep whatever unit the producer and consumer
     * already agree on.
     */
    private int duration;
    private int count;

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public int getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

}
