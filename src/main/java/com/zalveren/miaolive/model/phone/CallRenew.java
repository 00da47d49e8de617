/*
 * Decodes one fixed-layout binary message into six numeric fields and a URL string. The
 * constructor reads with ByteArrayReader at increasing offsets: six 4-byte ints at 0, 4, 8, 12, 16
 * and 20, then a 64-byte string at 24. The whole layout spans 88 bytes. After construction,
 * setters exist for every numeric field but not for giftUrl.
 */
package com.zalveren.miaolive.model.phone;

import com.zalveren.miaolive.util.ByteArrayReader;

public class CallRenew {

    private int userIdx;
    private int starIdx;
    private int itemId;
    private int minutes;
    private int count;
    private long coin;
    private String giftUrl;

    public CallRenew(byte[] buffer) {
        // index advances by each field's width after the read, so the order of the reads below
        // defines the wire layout.
        int index = 0;
        userIdx = ByteArrayReader.readInt(buffer, index);
        index += 4;
        starIdx = ByteArrayReader.readInt(buffer, index);
        index += 4;
        itemId = ByteArrayReader.readInt(buffer, index);
        index += 4;
        minutes = ByteArrayReader.readInt(buffer, index);
        index += 4;
        count = ByteArrayReader.readInt(buffer, index);
        index += 4;
        // coin is read as a 4-byte int and widened to long, so its values stay within the int
        // range even though the field is a long.
        coin = ByteArrayReader.readInt(buffer, index);
        index += 4;
        // index is 24 at this point, so the string occupies bytes 24 through 87 of the buffer.
        giftUrl = ByteArrayReader.readString(buffer, index, 64);
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getStarIdx() {
        return starIdx;
    }

    public void setStarIdx(int starIdx) {
        this.starIdx = starIdx;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getGiftUrl() {
        return giftUrl;
    }
}
