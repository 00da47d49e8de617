package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkEnd implements Serializable {
    private int nMajorCoin;
    private int nMajorExCoin;
    private int nMinorCoin;
    private int nMinorExCoin;
    private int nRemainTime;

    public int getnMajorCoin() {
        return nMajorCoin;
    }

    public int getnMajorExCoin() {
        return nMajorExCoin;
    }

    public int getnMinorCoin() {
        return nMinorCoin;
    }

    public int getnMinorExCoin() {
        return nMinorExCoin;
    }

    public int getnRemainTime() {
        return nRemainTime;
    }

}
