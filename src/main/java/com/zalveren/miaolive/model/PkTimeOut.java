package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkTimeOut implements Serializable {
    private int nMinorUserIdx;
    private int nMajorUserIdx;
    private int resetPk;

    public int getnMinorUserIdx() {
        return nMinorUserIdx;
    }

    public int getnMajorUserIdx() {
        return nMajorUserIdx;
    }

    public int getResetPk() {
        return resetPk;
    }

}
