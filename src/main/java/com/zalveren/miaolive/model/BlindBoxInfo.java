package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlindBoxInfo implements Serializable {
    private int num;

    public int getNum() {
        return num;
    }

}
