package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.miaolive.model.Gift;

import java.io.Serializable;

/**
 * A lucky bag in a multi-person room: the bag gift that was sent (its animation plays first) and
 * the gift it opened into.
 */
public class LuckyBag implements Serializable {

    private Gift sendGift;
    private Gift openGift;

    public LuckyBag() {
    }

    public LuckyBag(Gift sendGift, Gift openGift) {
        this.sendGift = sendGift;
        this.openGift = openGift;
    }

    public Gift getSendGift() {
        return sendGift;
    }

    public void setSendGift(Gift sendGift) {
        this.sendGift = sendGift;
    }

    public Gift getOpenGift() {
        return openGift;
    }

    public void setOpenGift(Gift openGift) {
        this.openGift = openGift;
    }
}
