/*
 * Serializable draw entry: a giftId and how many of it (num), both read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlindBoxInfo implements Serializable {
    private int num;
    private int giftId;

    public int getNum() {
        return num;
    }

    public int getGiftId() {
        return giftId;
    }

}
