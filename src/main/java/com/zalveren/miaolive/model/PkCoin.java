/*
 * Decodes a 52-byte record in the constructor, then exposes each value through getters and
 * setters. The record pairs a major and a minor side, each with a user id, a room id, a coin total
 * and an extra coin total, plus one remaining time.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

public class PkCoin {
    /**
     * 大亨用户Id
     */
    private int nMajorIdx;
    /**
     * 次级用户Id
     */
    private int nMinorIdx;
    /**
     * 大亨房间号
     */
    private int nMajorRoomId;
    /**
     * 次级房间号
     */
    private int nMinorRoomId;
    /**
     * 大亨获取的的PK 虚拟币
     */
    private long nMajorCoin;
    /**
     * 次级获取的PK虚拟币
     */
    private long nMinorCoin;
    /**
     * 大亨获取的额外的PK 虚拟币
     */
    private long nMajorExCoin;
    /**
     * 次级获取的额外 PK 虚拟币
     */
    private long nMinorExCoin;
    /**
     * 剩余时间
     */
    private int nRemainTime;

    /**
     * Four ints fill 0–15, the four long coin values follow at 16, 24, 32 and 40, eight bytes
     * apart, and the remaining-time int sits at 48–51, so b needs at least 52 bytes. The coin
     * fields are long while the ids stay int, which is why the step size changes after offset 16.
     */
    public PkCoin(byte[] b) {
        nMajorIdx = ByteUtils.readInt(b, 0);
        nMinorIdx = ByteUtils.readInt(b, 4);
        nMajorRoomId = ByteUtils.readInt(b, 8);
        nMinorRoomId = ByteUtils.readInt(b, 12);
        nMajorCoin = ByteUtils.readLong(b, 16);
        nMinorCoin = ByteUtils.readLong(b, 24);
        nMajorExCoin = ByteUtils.readLong(b, 32);
        nMinorExCoin = ByteUtils.readLong(b, 40);
        nRemainTime = ByteUtils.readInt(b, 48);
    }



    /**
     * Getters return each value as decoded by the constructor or as last set.
     */
    public long getnMajorCoin() {
        return nMajorCoin;
    }

    public long getnMajorExCoin() {
        return nMajorExCoin;
    }

    public int getnMajorIdx() {
        return nMajorIdx;
    }

    public int getnMajorRoomId() {
        return nMajorRoomId;
    }

    public long getnMinorCoin() {
        return nMinorCoin;
    }

    public long getnMinorExCoin() {
        return nMinorExCoin;
    }

    public int getnMinorIdx() {
        return nMinorIdx;
    }

    public int getnMinorRoomId() {
        return nMinorRoomId;
    }

    public int getnRemainTime() {
        return nRemainTime;
    }

    /**
     * Setters change only this object; nothing is written back to the byte array it was built
     * from.
     */
    public void setnMajorCoin(long nMajorCoin) {
        this.nMajorCoin = nMajorCoin;
    }

    public void setnMajorExCoin(long nMajorExCoin) {
        this.nMajorExCoin = nMajorExCoin;
    }

    public void setnMajorIdx(int nMajorIdx) {
        this.nMajorIdx = nMajorIdx;
    }

    public void setnMajorRoomId(int nMajorRoomId) {
        this.nMajorRoomId = nMajorRoomId;
    }

    public void setnMinorCoin(long nMinorCoin) {
        this.nMinorCoin = nMinorCoin;
    }

    public void setnMinorExCoin(long nMinorExCoin) {
        this.nMinorExCoin = nMinorExCoin;
    }

    public void setnMinorIdx(int nMinorIdx) {
        this.nMinorIdx = nMinorIdx;
    }

    public void setnMinorRoomId(int nMinorRoomId) {
        this.nMinorRoomId = nMinorRoomId;
    }

    public void setnRemainTime(int nRemainTime) {
        this.nRemainTime = nRemainTime;
    }
}
