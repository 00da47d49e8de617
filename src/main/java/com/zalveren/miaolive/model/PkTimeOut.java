/*
 * Decodes the minor and major user idx and the resetPk value from a 12-byte record.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class PkTimeOut implements Serializable {
    private int nMinorUserIdx;
    private int nMajorUserIdx;
    private int resetPk;


    /** 20608, an unanswered PK invite: minorIdx, majorIdx, resetPk. */
    public PkTimeOut(byte[] b) {
        nMinorUserIdx = ByteUtils.readInt(b, 0);
        nMajorUserIdx = ByteUtils.readInt(b, 4);
        // Kept as the raw int. Unlike PkInvite, no boolean view is offered.
        resetPk = ByteUtils.readInt(b, 8);
    }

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
