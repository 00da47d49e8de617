package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TodayCash implements Serializable {
    private int NUserIdx;
    private int NCash;

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public void setNCash(int NCash) {
        this.NCash = NCash;
    }

    public int getNUserIdx() {
        return NUserIdx;
    }

    public int getNCash() {
        return NCash;
    }

}
