/*
 * Room cover picture with its audit status, coin sum, fan count, two image URLs and room id, plus
 * two UI flags, editModel and selected; it travels as Serializable or as a Parcelable, writing and
 * reading its eight fields in one fixed order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RoomPictureInfo implements Serializable, Parcelable {
    private int auditStatus;
    private int coinSum;
    /**
     * Public and mutable like selected, so it can be set without a setter; both still go through
     * the Parcel.
     */
    public boolean editModel;
    private int fansNum;
    private String imgURL;
    private int roomid;
    public boolean selected;
    private String smallimgURL;

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getCoinSum() {
        return coinSum;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getImgURL() {
        return imgURL;
    }

    public int getRoomid() {
        return roomid;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSmallimgURL() {
        return smallimgURL;
    }


    public RoomPictureInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on
     * only one side shifts every later read.
     */
    protected RoomPictureInfo(Parcel in) {
        auditStatus = in.readInt();
        coinSum = in.readInt();
        // Booleans travel as one byte; any nonzero byte reads back as true.
        editModel = in.readByte() != 0;
        fansNum = in.readInt();
        imgURL = in.readString();
        roomid = in.readInt();
        selected = in.readByte() != 0;
        smallimgURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auditStatus);
        dest.writeInt(coinSum);
        dest.writeByte((byte) (editModel ? 1 : 0));
        dest.writeInt(fansNum);
        dest.writeString(imgURL);
        dest.writeInt(roomid);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(smallimgURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomPictureInfo> CREATOR = new Creator<RoomPictureInfo>() {
        @Override
        public RoomPictureInfo createFromParcel(Parcel in) {
            return new RoomPictureInfo(in);
        }

        @Override
        public RoomPictureInfo[] newArray(int size) {
            return new RoomPictureInfo[size];
        }
    };
}
