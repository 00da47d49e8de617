/*
 * Holds a gift id with a from-user idx and a to-user idx, all three read-only here.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GiftRain implements Serializable {
    private int fromIdx;
    private int toIdx;
    private int giftId;

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getGiftId() {
        return giftId;
    }

}
