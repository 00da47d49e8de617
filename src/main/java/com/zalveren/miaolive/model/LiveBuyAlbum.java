/*
 * Decodes a fixed-layout binary message of four ints into a plain model with getters and setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteArrayReader;

public class LiveBuyAlbum {
    private int userIdx;
    private int starIdx;
    private int albumId;
    private int ret;

    public LiveBuyAlbum(byte[] contentBuff) {
        // Reads 4-byte ints at offsets 0, 4, 8 and 12, so the buffer needs at least 16 bytes. Byte
        // order is whatever ByteArrayReader uses.
        userIdx = ByteArrayReader.readInt(contentBuff, 0);
        starIdx = ByteArrayReader.readInt(contentBuff, 4);
        albumId = ByteArrayReader.readInt(contentBuff, 8);
        ret = ByteArrayReader.readInt(contentBuff, 12);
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

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
