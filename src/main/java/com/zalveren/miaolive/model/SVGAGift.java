/*
 * Carries one big-gift animation event between screens. The Gift constructor copies the sender,
 * receiver and resource fields, and the setters add the target seat index, count and video-seat
 * data. The Parcel constructor and writeToParcel move every field across in one fixed order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import java.io.Serializable;

public class SVGAGift implements Serializable, Parcelable {
    private int fromIdx;
    private String fromHead;
    private String toHead;
    private String url;
    private int id;
    private int fromLevel;
    private String fromName;
    private String toName;
    private String name;
    private int toIdx;
    private int count;
    private VideoChatSeatInfo videoChatSeatInfo;
    private boolean videoSeat;

    public SVGAGift() {
    }

    /** The big-gift animation of gift: sender, receiver and the SVGA resource. */
    public SVGAGift(Gift gift) {
        // toIdx, count, videoChatSeatInfo and videoSeat are not taken from the gift, so they stay
        // 0, null and false until their setters run.
        this.id = gift.getGiftId();
        this.name = gift.getName();
        this.url = gift.getResource();
        this.fromIdx = gift.getFromUserIdx();
        this.fromName = gift.getFromName();
        this.fromLevel = gift.getFromLevel();
        this.fromHead = gift.getHeadUrl();
        this.toName = gift.getToName();
        this.toHead = gift.getToHeadUrl();
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromHead() {
        return fromHead;
    }

    public String getToHead() {
        return toHead;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public String getName() {
        return name;
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public VideoChatSeatInfo getVideoChatSeatInfo() {
        return videoChatSeatInfo;
    }

    public void setVideoChatSeatInfo(VideoChatSeatInfo videoChatSeatInfo) {
        this.videoChatSeatInfo = videoChatSeatInfo;
    }

    public boolean isVideoSeat() {
        return videoSeat;
    }

    public void setVideoSeat(boolean videoSeat) {
        this.videoSeat = videoSeat;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to one list must
     * be made in the other, or every later value is read from the wrong slot.
     */
    protected SVGAGift(Parcel in) {
        fromIdx = in.readInt();
        fromHead = in.readString();
        toHead = in.readString();
        url = in.readString();
        id = in.readInt();
        fromLevel = in.readInt();
        fromName = in.readString();
        toName = in.readString();
        name = in.readString();
        toIdx = in.readInt();
        count = in.readInt();
        // readValue needs a class loader that can find VideoChatSeatInfo, so the loader of this
        // class is passed. A null written by writeValue comes back as null.
        videoChatSeatInfo = (VideoChatSeatInfo) in.readValue(SVGAGift.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        videoSeat = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromIdx);
        dest.writeString(fromHead);
        dest.writeString(toHead);
        dest.writeString(url);
        dest.writeInt(id);
        dest.writeInt(fromLevel);
        dest.writeString(fromName);
        dest.writeString(toName);
        dest.writeString(name);
        dest.writeInt(toIdx);
        dest.writeInt(count);
        // writeValue stores a type tag with the object, so VideoChatSeatInfo must be a type Parcel
        // can write, such as a Parcelable or Serializable.
        dest.writeValue(videoChatSeatInfo);
        dest.writeByte((byte) (videoSeat ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static field named CREATOR; the system uses it to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<SVGAGift> CREATOR = new Creator<SVGAGift>() {
        @Override
        public SVGAGift createFromParcel(Parcel in) {
            return new SVGAGift(in);
        }

        @Override
        public SVGAGift[] newArray(int size) {
            return new SVGAGift[size];
        }
    };
}
