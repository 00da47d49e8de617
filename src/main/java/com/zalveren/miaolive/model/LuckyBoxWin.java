/*
 * Decodes a lucky-box result message, or stands for a bare result code that has no payload.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.AmountFormatter;
import com.zalveren.miaolive.util.ByteArrayReader;

public class LuckyBoxWin {
    private int userIdx;
    private int isAward;
    private long winCash;
    private long cashPoolCount;
    private String name;
    private int is9158;
    private int code;


    public LuckyBoxWin(byte[] content) {
        // The byte constructor always marks the result with code 1, before any field is read.
        code = 1;
        this.userIdx = ByteArrayReader.readInt(content, 0);
        this.isAward = ByteArrayReader.readInt(content, 4);
        this.winCash = ByteArrayReader.readLong(content, 8);
        this.cashPoolCount = ByteArrayReader.readLong(content, 16);
        // The name comes from the 64 bytes starting at offset 24, which ends at 88, where the last
        // int begins. The whole buffer therefore needs at least 92 bytes. The string is passed
        // through AmountFormatter before it is stored.
        this.name = AmountFormatter.format(ByteArrayReader.readString(content, 24, 64));
        is9158 = ByteArrayReader.readInt(content, 88);
    }

    /**
     * Builds a result that carries only a code. Every other field stays zero or null.
     */
    public LuckyBoxWin(int code) {
        this.code = code;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public boolean isAward() {
        // True only for the stored value 1; any other value reads as false.
        return isAward == 1;
    }

    public long getWinCash() {
        return winCash;
    }

    public long getCashPoolCount() {
        return cashPoolCount;
    }

    public String getName() {
        return name;
    }

    public boolean is9158() {
        return is9158 == 1;
    }

    public int getCode() {

        return code;
    }

    @Override
    public String toString() {
        // code is left out of this text.
        return "LuckyBoxWin{" +
                "userIdx=" + userIdx +
                ", isAward=" + isAward +
                ", winCash=" + winCash +
                ", cashPoolCount=" + cashPoolCount +
                ", name='" + name + '\'' +
                ", is9158=" + is9158 +
                '}';
    }
}
