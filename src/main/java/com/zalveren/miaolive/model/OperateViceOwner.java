/*
 * Decodes a fixed 12-byte record of three ints, using ByteUtils rather than ByteReader, into a
 * holder that has no setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

public class OperateViceOwner {

    /**
     * 主播Id
     */
    private int nFromUserIDx;
    /**
     * 用户Id
     */
    private int nToUserIDx;
    private int nOp;

    /**
     * Reads offsets 0, 4 and 8, so b needs at least 12 bytes.
     */
    public OperateViceOwner(byte[] b) {
        nFromUserIDx = ByteUtils.readInt(b,0);
        nToUserIDx = ByteUtils.readInt(b,4);
        nOp = ByteUtils.readInt(b,8);
    }

    public int getnFromUserIDx() {
        return nFromUserIDx;
    }

    public int getnOp() {
        return nOp;
    }

    public int getnToUserIDx() {
        return nToUserIDx;
    }
}
