package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GiftMultiSelectData implements Serializable {
    private int clickCount;

    public int getClickCount() {
        return clickCount;
    }

}
