/*
 * Carries a Gift together with an integer type code, both public fields set once by the
 * constructor and read through getters.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.Gift;

public class EventGift {
    public int type;
    public Gift gift;

    public EventGift(int type, Gift gift) {
        this.type = type;
        this.gift = gift;
    }

    public int getType() {
        return type;
    }

    public Gift getGift() {
        return gift;
    }
}
