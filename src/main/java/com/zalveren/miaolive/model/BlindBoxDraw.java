package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class BlindBoxDraw implements Serializable {
    private List giftList;

    public List getGiftList() {
        return giftList;
    }

}
