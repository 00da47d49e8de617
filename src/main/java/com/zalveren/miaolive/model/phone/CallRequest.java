/*
 * Represents a call request between two users, built from setters, from a fixed-layout byte
 * buffer, or from an Android Parcel. The byte constructor reads ints and fixed-width strings at
 * fixed offsets. It leaves channelId null and nShowVideo zero; only their setters or a Parcel fill
 * them. The Opp getters compare fromIdx with the user returned by User.get() to pick the other
 * party's id, name or head image, so their answer depends on who is logged in at call time.
 * writeToParcel and the Parcel constructor share one field order that also covers channelId and
 * nShowVideo.
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ByteArrayReader;

public class CallRequest implements Parcelable {

    private int fromIdx;
    private String fromName;
    private String fromHead;
    private int toIdx;
    private String toName;
    private String toHead;
    private String cover;
    private int giftId;
    private int minutes;
    private int videoType;

    private String channelId;
    private int nShowVideo;

    /** An outgoing request, filled through the setters. */
    public CallRequest() {
    }

    /**
     * Offsets used: fromIdx 0, fromName 4 (64 bytes), fromHead 68 (256), toIdx 324, toName 328
     * (64), toHead 392 (256), cover 648 (256), giftId 904, minutes 908, videoType 916, so the
     * layout spans 920 bytes.
     */
    public CallRequest(byte[] buffer) {
        int index = 0;
        fromIdx = ByteArrayReader.readInt(buffer, index);
        index += 4;
        fromName = ByteArrayReader.readString(buffer, index, 64);
        index += 64;
        fromHead = ByteArrayReader.readString(buffer, index, 256);
        index += 256;
        toIdx = ByteArrayReader.readInt(buffer, index);
        index += 4;
        toName = ByteArrayReader.readString(buffer, index, 64);
        index += 64;
        toHead = ByteArrayReader.readString(buffer, index, 256);
        index += 256;
        cover = ByteArrayReader.readString(buffer, index, 256);
        index += 256;
        giftId = ByteArrayReader.readInt(buffer, index);
        index += 4;
        minutes = ByteArrayReader.readInt(buffer, index);
        // skips the 4 bytes that follow minutes
        index += 4 + 4;
        videoType = ByteArrayReader.readInt(buffer, index);
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setToHead(String toHead) {
        this.toHead = toHead;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromHead() {
        return fromHead;
    }

    public int getToIdx() {
        return toIdx;
    }

    public String getToName() {
        return toName;
    }

    public String getToHead() {
        return toHead;
    }

    public String getCover() {
        return cover;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getOppIdx() {
        // The other party is the receiver when the current user sent the request, otherwise the
        // sender. With current user 7, fromIdx 7 and toIdx 9 return 9, and fromIdx 9 with toIdx 7
        // also returns 9.
        return isFromMe() ? toIdx : fromIdx;
    }

    public String getOppHead() {
        return isFromMe() ? toHead : fromHead;
    }

    public String getOppName() {
        return isFromMe() ? toName : fromName;
    }

    public boolean isFromMe() {
        // Compares against whatever User.get() returns at the moment of the call, so the result,
        // and every Opp getter built on it, follows the currently logged-in user.
        return fromIdx == User.get().getIdx();
    }

    public int getnShowVideo() {
        return nShowVideo;
    }

    public void setnShowVideo(int nShowVideo) {
        this.nShowVideo = nShowVideo;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fromIdx);
        dest.writeString(this.fromName);
        dest.writeString(this.fromHead);
        dest.writeInt(this.toIdx);
        dest.writeString(this.toName);
        dest.writeString(this.toHead);
        dest.writeString(this.cover);
        dest.writeInt(this.giftId);
        dest.writeInt(this.minutes);
        dest.writeString(this.channelId);
        dest.writeInt(this.nShowVideo);
        dest.writeInt(videoType);
    }

    protected CallRequest(Parcel in) {
        this.fromIdx = in.readInt();
        this.fromName = in.readString();
        this.fromHead = in.readString();
        this.toIdx = in.readInt();
        this.toName = in.readString();
        this.toHead = in.readString();
        this.cover = in.readString();
        this.giftId = in.readInt();
        this.minutes = in.readInt();
        this.channelId = in.readString();
        this.nShowVideo = in.readInt();
        this.videoType = in.readInt();
    }

    /**
     * Lets Android rebuild CallRequest through the protected Parcel constructor.
     */
    public static final Creator<CallRequest> CREATOR = new Creator<CallRequest>() {
        @Override
        public CallRequest createFromParcel(Parcel source) {
            return new CallRequest(source);
        }

        @Override
        public CallRequest[] newArray(int size) {
            return new CallRequest[size];
        }
    };
}
