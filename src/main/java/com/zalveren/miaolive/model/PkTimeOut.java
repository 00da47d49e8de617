package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkTimeOut implements Serializable {
    private int nMinorUserIdx;
    private int nMajorUserIdx;

    public int getnMinorUserIdx() {
        return nMinorUserIdx;
    }

    public int getnMajorUserIdx() {
        return nMajorUserIdx;
    }

}
