/*
 * Decodes a fixed 12-byte record of three ints into read-only fields; the no-argument constructor
 * leaves all three at zero.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

/**
 * 主播邀请抢红包的信息
 */
public class SplitPackInviteRedInfo {

    private int nPkgID;					// 红包ID
    private int nUserIDx;				// 主播编号
    private int nRet;

    public  SplitPackInviteRedInfo() {}

    public int getnPkgID() {
        return nPkgID;
    }

    public int getnRet() {
        return nRet;
    }

    public int getnUserIDx() {
        return nUserIDx;
    }

    /**
     * Reads ints at offsets 0, 4 and 8, so the buffer must hold at least 12 bytes.
     */
    public SplitPackInviteRedInfo(byte[] buffer) {
        this.nPkgID	    = ByteUtils.readInt(buffer, 0);
        this.nUserIDx	= ByteUtils.readInt(buffer, 4);
        this.nRet	    = ByteUtils.readInt(buffer, 8);
    }

}
