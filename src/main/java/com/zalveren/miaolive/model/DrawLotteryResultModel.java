/*
 * Decodes a lottery-result message from raw bytes, in the constructor, into a fixed header plus a
 * list of winners, and exposes them through getters. Every read goes through ByteUtils at a fixed
 * offset. The winner loop is bounded by both the header's count and the real buffer length.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A room lottery drawn (room message 20803): long lotId, int rewardType, int rewardAmount (each
 * winner's share), int winner count, name(64), then per winner int userIdx and nickname(64).
 */
public class DrawLotteryResultModel implements Serializable {
    private long lotId;
    private int rewardType;
    private int rewardAmount;
    private String lotteryName;
    /**
     * Final and filled only by the constructor; getWinners hands out this same list, so callers
     * can modify it.
     */
    private final List<Winner> winners = new ArrayList<>();

    public static class Winner implements Serializable {
        private final int userIdx;
        private final String nickName;

        Winner(int userIdx, String nickName) {
            this.userIdx = userIdx;
            this.nickName = nickName;
        }

        public int getUserIdx() {
            return userIdx;
        }

        public String getNickName() {
            return nickName;
        }
    }

    public DrawLotteryResultModel(byte[] buffer) {
        lotId = ByteUtils.readLong(buffer, 0);
        rewardType = ByteUtils.readInt(buffer, 8);
        rewardAmount = ByteUtils.readInt(buffer, 12);
        // Taken from the message but not relied on alone: the loop below also stops when the
        // buffer runs out, and a negative count yields no winners.
        int count = ByteUtils.readInt(buffer, 16);
        lotteryName = ByteUtils.readString(buffer, 20, 64);
        // The header is 8+4+4+4+64 = 84 bytes and each winner is 4+64 = 68. With count 3 in a
        // 220-byte buffer, records at 84 and 152 fit, but 220+68 > 220 stops the loop, giving two
        // winners.
        for (int i = 0, off = 84; i < count && off + 68 <= buffer.length; i++, off += 68) {
            winners.add(new Winner(ByteUtils.readInt(buffer, off), ByteUtils.readString(buffer, off + 4, 64)));
        }
    }

    public long getLotId() {
        return lotId;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public List<Winner> getWinners() {
        return winners;
    }

    @Override
    public String toString() {
        return "DrawLotteryResultModel{lotId=" + lotId + ", lotteryName='" + lotteryName + "', winners=" + winners.size() + '}';
    }
}
