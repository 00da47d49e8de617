package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlindBoxNewPreViewData implements Serializable {
    private int gift;

    public int getGift() {
        return gift;
    }

}
