package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketProgress implements Serializable {
    private long NRedId;
    private int NCondition;
    private int NAnChorIdx;
    private String NNickName;
    private int NUserIdx;
    private int NTime;
    private int NDuration;
    private String NPhoto;

    public long getNRedId() {
        return NRedId;
    }

    public int getNCondition() {
        return NCondition;
    }

    public int getNAnChorIdx() {
        return NAnChorIdx;
    }

    public String getNNickName() {
        return NNickName;
    }

    public void setNRedId(long NRedId) {
        this.NRedId = NRedId;
    }

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public void setNCondition(int NCondition) {
        this.NCondition = NCondition;
    }

    public void setNAnChorIdx(int NAnChorIdx) {
        this.NAnChorIdx = NAnChorIdx;
    }

    public void setNTime(int NTime) {
        this.NTime = NTime;
    }

    public void setNDuration(int NDuration) {
        this.NDuration = NDuration;
    }

    public void setNNickName(String NNickName) {
        this.NNickName = NNickName;
    }

    public void setNPhoto(String NPhoto) {
        this.NPhoto = NPhoto;
    }

    public int getNUserIdx() {
        return NUserIdx;
    }

    public int getNTime() {
        return NTime;
    }

    public int getNDuration() {
        return NDuration;
    }

    public String getNPhoto() {
        return NPhoto;
    }

}
