/*
 * Carries one cash amount, fixed at construction. The no-arg constructor leaves it 0.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventRedPacketCash implements Serializable {
    private int cash;

    public EventRedPacketCash() {
    }

    public EventRedPacketCash(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }

}
