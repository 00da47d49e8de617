/*
 * Decodes a 16-byte record: a long lottery id followed by two ints, the change for this period and
 * the total count.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

/**
 * Lottery count update
 */
public class UpdateLotteryNum {
    private long lotId;		// Lottery number
    private int num;		// Lottery information changes during this period
    private int nAllNum;    // 彩票总数量

    public UpdateLotteryNum(byte[] buffer) {
        // The long takes bytes 0 to 7, which is why the first int starts at offset 8 and the
        // second at 12.
        this.lotId	            = ByteUtils.readLong(buffer, 0);
        this.num	            = ByteUtils.readInt(buffer, 8);
        this.nAllNum	        = ByteUtils.readInt(buffer, 12);
    }

    public long getLotId() {
        return lotId;
    }

    public int getNum() {
        return num;
    }

    public int getnAllNum() {
        return nAllNum;
    }

    /**
     * nAllNum is left out of this text.
     */
    @Override
    public String toString() {
        return "UpdateLotteryNum{" +
                "lotId=" + lotId +
                ", num=" + num +
                '}';
    }
}
