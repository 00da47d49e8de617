package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ChangeRoomInfo implements Serializable {
    private int NUserIdx;
    private int NNextUserIdx;
    private int NPreUserIdx;

    public int getNUserIdx() {
        return NUserIdx;
    }

    public int getNNextUserIdx() {
        return NNextUserIdx;
    }

    public void setNPreUserIdx(int NPreUserIdx) {
        this.NPreUserIdx = NPreUserIdx;
    }

    public void setNNextUserIdx(int NNextUserIdx) {
        this.NNextUserIdx = NNextUserIdx;
    }

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public int getNPreUserIdx() {
        return NPreUserIdx;
    }

}
