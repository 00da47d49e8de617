/*
 * Serializable blessing bag result: a cash amount, a long bag id and a user idx, each with a
 * setter. The getters mix case: getNCash uses upper-case N, getnLuckBagId and getnUserIdx a
 * lower-case n.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BlessingBagResult implements Serializable {
    private int nCash;
    private long nLuckBagId;
    private int nUserIdx;

    public int getNCash() {
        return nCash;
    }

    public void setNLuckBagId(long nLuckBagId) {
        this.nLuckBagId = nLuckBagId;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public void setNCash(int nCash) {
        this.nCash = nCash;
    }

    public long getnLuckBagId() {
        return nLuckBagId;
    }

    public int getnUserIdx() {
        return nUserIdx;
    }

}
