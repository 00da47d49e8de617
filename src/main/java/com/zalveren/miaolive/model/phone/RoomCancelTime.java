/*
 * Reads a single 4-byte int from the start of the buffer and keeps it as a raw flag; its meaning
 * is left to callers of getIsCancel().
 */
package com.zalveren.miaolive.model.phone;

import com.zalveren.miaolive.util.ByteArrayReader;

/**
 * 主播未保存房间使用时间
 */


public class RoomCancelTime {
    private int isCancel;

    public RoomCancelTime(byte[] buffer) {
        this.isCancel = ByteArrayReader.readInt(buffer, 0);
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }
}
