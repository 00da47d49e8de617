/*
 * Serializable trio of user idx values, current, next and previous, each with a setter. Getters
 * mix case: getNUserIdx and getNNextUserIdx use upper-case N, getnPreUserIdx a lower-case n.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ChangeRoomInfo implements Serializable {
    private int nUserIdx;
    private int nNextUserIdx;
    private int nPreUserIdx;

    public int getNUserIdx() {
        return nUserIdx;
    }

    public int getNNextUserIdx() {
        return nNextUserIdx;
    }

    public void setNPreUserIdx(int nPreUserIdx) {
        this.nPreUserIdx = nPreUserIdx;
    }

    public void setNNextUserIdx(int nNextUserIdx) {
        this.nNextUserIdx = nNextUserIdx;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public int getnPreUserIdx() {
        return nPreUserIdx;
    }

}
