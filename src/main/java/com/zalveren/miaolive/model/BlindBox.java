package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlindBox implements Serializable {
    private int cardInfo;
    private int gift;

    public int getCardInfo() {
        return cardInfo;
    }

    public int getGift() {
        return gift;
    }

}
