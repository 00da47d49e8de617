/*
 * Holds a phone number, globalRoam, sendType, and the user as both a string userId and an int
 * userIdx.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GeetAuth implements Serializable {
    private String phoneNum;
    private String globalRoam;
    private int sendType;
    private String userId;
    private int userIdx;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getGlobalRoam() {
        return globalRoam;
    }

    public int getSendType() {
        return sendType;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    /**
     * Every field has a plain setter with no checks, so the object is filled one field at a time.
     * Unset strings stay null and unset ints stay 0.
     */
    public void setGlobalRoam(String globalRoam) {
        this.globalRoam = globalRoam;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

}
