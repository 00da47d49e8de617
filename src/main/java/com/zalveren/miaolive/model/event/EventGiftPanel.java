/*
 * Serializable event carrying one Gift, stored by reference. The no-argument constructor leaves it
 * null.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.Gift;
import java.io.Serializable;

public class EventGiftPanel implements Serializable {
    private Gift gift;

    public EventGiftPanel() {
    }

    public EventGiftPanel(Gift gift) {
        this.gift = gift;
    }

    public Gift getGift() {
        return gift;
    }

}
