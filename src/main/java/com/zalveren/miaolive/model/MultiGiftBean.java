/*
 * Read-only counterpart of MultiGift with the same three int fields and no setters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class MultiGiftBean implements Serializable {
    private int giftType;
    private int num;
    private int giftId;

    public int getGiftType() {
        return giftType;
    }

    public int getNum() {
        return num;
    }

    public int getGiftId() {
        return giftId;
    }

}
