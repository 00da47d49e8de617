/*
 * Decodes a room-entry record from a byte buffer, with a shorter chat variant that fills only the
 * user id; the image URL comes only through its setter.
 */
package com.zalveren.miaolive.model;

import com.tg.base.util.MessageFilter;
import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class UserEnterInfo implements Serializable {
    private int roomId;
    private String imgUrl;

    /**
     * Reads four ints at offsets 0 to 12; the share fields are read only when the buffer is at
     * least 84 bytes, which is 20 header bytes plus the 64-byte nickname. With a shorter buffer,
     * shareUserIdx keeps its last value (-1 on a fresh object) and shareNickName stays as it was.
     */
    public void fillBuffer(byte[] buffer){
        this.roomId=ByteUtils.readInt(buffer,0);
        this.previousAnchorId=ByteUtils.readInt(buffer,4);
        this.nextAnchorId=ByteUtils.readInt(buffer,8);
        this.userIdx=ByteUtils.readInt(buffer,12);
        if(buffer.length>=84){
            this.shareUserIdx = ByteUtils.readInt(buffer,16);
            this.shareNickName = MessageFilter.filter(ByteUtils.readString(buffer,20,64));
        }
    }

    private int previousAnchorId;
    private int nextAnchorId;
    private int shareUserIdx = -1;
    private String shareNickName;

    /**
     * 分享者UserIdx
     */
    public int getShareUserIdx() {
        return shareUserIdx;
    }

    private int userIdx;

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void fillBufferChat(byte[] buf){
        this.userIdx=ByteUtils.readInt(buf,0);
    }

    public int getUserIdx(){
        return userIdx;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getPreviousAnchorId() {
        return previousAnchorId;
    }

    public int getNextAnchorId() {
        return nextAnchorId;
    }

    public String getShareNickName() {
        return shareNickName;
    }

}
