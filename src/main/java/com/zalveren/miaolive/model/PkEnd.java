/*
 * Decodes the PK's final score from a byte array into five ints, which are read-only afterwards.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class PkEnd implements Serializable {
    private int nMajorCoin;
    private int nMajorExCoin;
    private int nMinorCoin;
    private int nMinorExCoin;
    private int nRemainTime;


    /** 20606, the PK's final score: majorCoin, majorExCoin, minorCoin, minorExCoin, remainTime. */
    public PkEnd(byte[] b) {
        // Five consecutive 4-byte ints at offsets 0, 4, 8, 12 and 16, so the record spans 20
        // bytes. The major pair comes before the minor pair.
        nMajorCoin = ByteUtils.readInt(b, 0);
        nMajorExCoin = ByteUtils.readInt(b, 4);
        nMinorCoin = ByteUtils.readInt(b, 8);
        nMinorExCoin = ByteUtils.readInt(b, 12);
        nRemainTime = ByteUtils.readInt(b, 16);
    }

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
