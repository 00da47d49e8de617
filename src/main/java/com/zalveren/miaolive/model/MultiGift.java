/*
 * A gift id, a count and a gift type, settable through the constructor or the setters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class MultiGift implements Serializable {
    private int giftId;
    private int num;
    private int giftType;

    public MultiGift() {
    }

    /**
     * The parameter order is id, count, type, which differs from MultiGiftBean's field order.
     * Because all three are ints, a mix-up compiles.
     */
    public MultiGift(int giftId, int num, int giftType) {
        this.giftId = giftId;
        this.num = num;
        this.giftType = giftType;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getNum() {
        return num;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

}
