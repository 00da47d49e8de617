/*
 * The result of a task reward: a user id, task id, task type, an int return value and a
 * description. Every field has a setter, so an instance can be built field by field. The int
 * getters are spelled with a lowercase n, as getnRet, and the setters with an uppercase N, as
 * setNRet.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TaskActiveReward implements Serializable {
    private String cDescription;
    private int nUserIdx;
    private int nTaskId;
    private int nTaskType;
    private int nRet;

    public String getCDescription() {
        return cDescription;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public void setNTaskId(int nTaskId) {
        this.nTaskId = nTaskId;
    }

    public void setNTaskType(int nTaskType) {
        this.nTaskType = nTaskType;
    }

    public void setNRet(int nRet) {
        this.nRet = nRet;
    }

    public void setCDescription(String cDescription) {
        this.cDescription = cDescription;
    }

    public int getnUserIdx() {
        return nUserIdx;
    }

    public int getnTaskId() {
        return nTaskId;
    }

    public int getnTaskType() {
        return nTaskType;
    }

    public int getnRet() {
        return nRet;
    }

}
