/*
 * Decodes a prize-win record: sender, receiver and gift ids as ints, then an animation URL text
 * field.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

public class WinBigPrize {

    private int fromIDx;
    private int toIDx;
    private int giftID;
    private String animUrl;

    public WinBigPrize(byte[] buffer) {

        this.fromIDx=ByteUtils.readInt(buffer,0);
        this.toIDx=ByteUtils.readInt(buffer,4);
        this.giftID=ByteUtils.readInt(buffer,8);
        // The text field spans 128 bytes from offset 12, so the full record is 140 bytes.
        this.animUrl=ByteUtils.readString(buffer,12,128);

    }

    public String getAnimUrl() {
        return animUrl;
    }

    public int getFromIDx() {
        return fromIDx;
    }

    public int getGiftID() {
        return giftID;
    }

    public int getToIDx() {
        return toIDx;
    }
}
