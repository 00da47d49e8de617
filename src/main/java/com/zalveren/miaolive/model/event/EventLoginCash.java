/*
 * Carries one cash amount, fixed by the constructor. The no-arg constructor leaves it 0.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventLoginCash implements Serializable {
    private int cash;

    public EventLoginCash() {
    }

    public EventLoginCash(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }

}
