/*
 * Wraps a count read as the int at byte offset 0 of the given buffer.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

/**
 * 当前可以抽奖的次数 或使用到分享功能的次数
 */
public class LotteryCount {
    private int count;
    public LotteryCount(byte[] bytes){
        count = ByteUtils.readInt(bytes,0);
    }

    public int getCount() {
        return count;
    }
}
