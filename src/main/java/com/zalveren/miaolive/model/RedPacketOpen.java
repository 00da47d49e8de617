package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketOpen implements Serializable {
    private long NRedId;
    private int NCash;
    private int NUserIdx;
    private int NAnchorIdx;
    private String CNickName;

    public long getNRedId() {
        return NRedId;
    }

    public int getNCash() {
        return NCash;
    }

    public void setNRedId(long NRedId) {
        this.NRedId = NRedId;
    }

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public void setNAnchorIdx(int NAnchorIdx) {
        this.NAnchorIdx = NAnchorIdx;
    }

    public void setNCash(int NCash) {
        this.NCash = NCash;
    }

    public void setCNickName(String CNickName) {
        this.CNickName = CNickName;
    }

    public int getNUserIdx() {
        return NUserIdx;
    }

    public int getNAnchorIdx() {
        return NAnchorIdx;
    }

    public String getCNickName() {
        return CNickName;
    }

}
