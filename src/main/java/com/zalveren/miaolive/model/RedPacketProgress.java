/*
 * A mutable red-packet progress record with a setter for every field. The getters come in two
 * spellings: getNRedId, getNCondition, getNAnChorIdx and getNNickName beside getnUserIdx,
 * getnTime, getnDuration and getnPhoto. Each field has exactly one getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPacketProgress implements Serializable {
    private long nRedId;
    private int nCondition;
    /**
     * Spelled nAnChorIdx, so its accessors are getNAnChorIdx and setNAnChorIdx.
     */
    private int nAnChorIdx;
    private String nNickName;
    private int nUserIdx;
    private int nTime;
    private int nDuration;
    private String nPhoto;

    public long getNRedId() {
        return nRedId;
    }

    public int getNCondition() {
        return nCondition;
    }

    public int getNAnChorIdx() {
        return nAnChorIdx;
    }

    public String getNNickName() {
        return nNickName;
    }

    public void setNRedId(long nRedId) {
        this.nRedId = nRedId;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public void setNCondition(int nCondition) {
        this.nCondition = nCondition;
    }

    public void setNAnChorIdx(int nAnChorIdx) {
        this.nAnChorIdx = nAnChorIdx;
    }

    public void setNTime(int nTime) {
        this.nTime = nTime;
    }

    public void setNDuration(int nDuration) {
        this.nDuration = nDuration;
    }

    public void setNNickName(String nNickName) {
        this.nNickName = nNickName;
    }

    public void setNPhoto(String nPhoto) {
        this.nPhoto = nPhoto;
    }

    public int getnUserIdx() {
        return nUserIdx;
    }

    public int getnTime() {
        return nTime;
    }

    public int getnDuration() {
        return nDuration;
    }

    public String getnPhoto() {
        return nPhoto;
    }

}
