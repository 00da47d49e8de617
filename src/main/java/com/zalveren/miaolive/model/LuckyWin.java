/*
 * Decodes one lucky-gift win from a raw byte message. The constructor reads four ints with
 * ByteUtils.readInt at byte offsets 0, 4, 8 and 12, and afterwards only the win count can change.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class LuckyWin implements Serializable {
    private int winCount;
    private int fromUserIdx;
    private int toUserIdx;
    private int giftId;

    /** A lucky gift's win (20014): int fromUserIdx, int toUserIdx, int giftId, int winCount. */
    public LuckyWin(byte[] b) {
        // The array must hold at least 16 bytes, four ints of 4 bytes each. The wire order (from,
        // to, gift, count) differs from the field declaration order, so keep these offsets as
        // written rather than following the fields.
        fromUserIdx = ByteUtils.readInt(b, 0);
        toUserIdx = ByteUtils.readInt(b, 4);
        giftId = ByteUtils.readInt(b, 8);
        winCount = ByteUtils.readInt(b, 12);
    }

    public int getWinCount() {
        return winCount;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * The only setter, so the win count is the one value that can be changed after decoding.
     */
    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

}
