/*
 * Today's cash for one user: an int user index and a long amount, each with a setter and a getter.
 * The long holds totals beyond the int range.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TodayCash implements Serializable {
    private int nUserIdx;
    private long nCash;

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public void setNCash(long nCash) {
        this.nCash = nCash;
    }

    public int getNUserIdx() {
        return nUserIdx;
    }

    public long getNCash() {
        return nCash;
    }

}
