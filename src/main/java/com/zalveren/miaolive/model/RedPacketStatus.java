package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketStatus implements Serializable {
    private int NStatus;
    private int NCash;
    private long NRedId;
    private String senderName;

    public int getNStatus() {
        return NStatus;
    }

    public int getNCash() {
        return NCash;
    }

    public long getNRedId() {
        return NRedId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setNRedId(long NRedId) {
        this.NRedId = NRedId;
    }

    public void setNStatus(int NStatus) {
        this.NStatus = NStatus;
    }

    public void setNCash(int NCash) {
        this.NCash = NCash;
    }

}
