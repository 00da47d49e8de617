/*
 * Decodes a 20-byte charge record of five consecutive ints into read-only fields, and being
 * Serializable the result can go through Java serialization after decoding.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class TgHTTPUserCharge implements Serializable {

    private int nCash;					// 充值的虚拟币
    private int nType;					// 充值的类型
    private int nUseridx;				// 充值的用户编号
    private int nOrderid;				// 充值订单号
    private int isPotential;			// 是否为潜力用户

    /**
     * Offsets step by 4 from 0 to 16, so the buffer needs at least 20 bytes; isPotential stays a
     * raw int rather than becoming a boolean.
     */
    public TgHTTPUserCharge(byte[] buffer) {
        this.nCash	    = ByteUtils.readInt(buffer, 0);
        this.nType	    = ByteUtils.readInt(buffer, 4);
        this.nUseridx	= ByteUtils.readInt(buffer, 8);
        this.nOrderid	= ByteUtils.readInt(buffer, 12);
        this.isPotential= ByteUtils.readInt(buffer, 16);
    }

    public int getIsPotential() {
        return isPotential;
    }

    public int getnCash() {
        return nCash;
    }

    public int getnOrderid() {
        return nOrderid;
    }

    public int getnType() {
        return nType;
    }

    public int getnUseridx() {
        return nUseridx;
    }
}
