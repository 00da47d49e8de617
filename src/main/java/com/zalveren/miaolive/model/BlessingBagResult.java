package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlessingBagResult implements Serializable {
    private int NCash;
    private long NLuckBagId;
    private int NUserIdx;

    public int getNCash() {
        return NCash;
    }

    public void setNLuckBagId(long NLuckBagId) {
        this.NLuckBagId = NLuckBagId;
    }

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public void setNCash(int NCash) {
        this.NCash = NCash;
    }

    public long getNLuckBagId() {
        return NLuckBagId;
    }

    public int getNUserIdx() {
        return NUserIdx;
    }

}
