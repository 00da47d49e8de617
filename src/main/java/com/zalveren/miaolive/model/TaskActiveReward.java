package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TaskActiveReward implements Serializable {
    private String CDescription;
    private int NUserIdx;
    private int NTaskId;
    private int NTaskType;
    private int NRet;

    public String getCDescription() {
        return CDescription;
    }

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public void setNTaskId(int NTaskId) {
        this.NTaskId = NTaskId;
    }

    public void setNTaskType(int NTaskType) {
        this.NTaskType = NTaskType;
    }

    public void setNRet(int NRet) {
        this.NRet = NRet;
    }

    public void setCDescription(String CDescription) {
        this.CDescription = CDescription;
    }

    public int getNUserIdx() {
        return NUserIdx;
    }

    public int getNTaskId() {
        return NTaskId;
    }

    public int getNTaskType() {
        return NTaskType;
    }

    public int getNRet() {
        return NRet;
    }

}
