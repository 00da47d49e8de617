/*
 * Decodes a PK-ended message from bytes into three ints, which are read through getters only.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class EndPk implements Serializable {
    private int nFromUserIdx;
    private int nToUserIdx;
    private int nOrderId;


    /** 20618, the PK is over: fromIdx, toIdx, orderId. */
    public EndPk(byte[] b) {
        // Each value is a 4-byte int at offsets 0, 4 and 8, so the buffer must hold at least 12
        // bytes.
        nFromUserIdx = ByteUtils.readInt(b, 0);
        nToUserIdx = ByteUtils.readInt(b, 4);
        nOrderId = ByteUtils.readInt(b, 8);
    }

    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public int getnOrderId() {
        return nOrderId;
    }

}
