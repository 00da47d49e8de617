/*
 * Decodes a 16-byte countdown update for a one-to-one video: sender, receiver, seconds remaining
 * and a dialog flag, each a 4-byte int read in turn from offset 0.
 */
package com.zalveren.miaolive.model.phone;

import com.zalveren.miaolive.util.ByteArrayReader;

/**
 * 1v1视频中剩余倒计时
 */


public class RemainTime {
    private int fromIdx;
    private int toIdx;
    private int remainSecond;
    private int showDialog;

    public RemainTime(byte[] buffer) {
        this.fromIdx = ByteArrayReader.readInt(buffer, 0);
        this.toIdx = ByteArrayReader.readInt(buffer, 4);
        this.remainSecond = ByteArrayReader.readInt(buffer, 8);
        this.showDialog = ByteArrayReader.readInt(buffer, 12);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public int getRemainSecond() {
        return remainSecond;
    }

    public void setRemainSecond(int remainSecond) {
        this.remainSecond = remainSecond;
    }

    /**
     * Only the exact value 1 shows the dialog; 0, 2 or any other value returns false.
     */
    public boolean isShowDialog() {
        return showDialog == 1;
    }
}
