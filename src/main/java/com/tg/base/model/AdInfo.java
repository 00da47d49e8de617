/*
 * Plain holder of seven instance fields (link, roomId, id, imageUrl, userIdx, serverId, type) with
 * getters and setters, which can travel between components either as Serializable or through a
 * Parcel. Parcel transfer relies on the read order matching the write order.
 */
package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AdInfo implements Serializable, Parcelable {
    private String link;
    private int roomId;
    private int id;
    private String imageUrl;
    private int userIdx;
    private int serverId;
    private int type;

    public String getLink() {
        return link;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getServerId() {
        return serverId;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Needed beside the Parcel constructor so an empty instance can be made and then filled
     * through the setters; all ints start at 0 and both strings at null.
     */
    public AdInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one must go at the same
     * place in the other, or every later field is read from the wrong slot.
     */
    protected AdInfo(Parcel in) {
        link = in.readString();
        roomId = in.readInt();
        id = in.readInt();
        imageUrl = in.readString();
        userIdx = in.readInt();
        serverId = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeInt(roomId);
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeInt(userIdx);
        dest.writeInt(serverId);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0, as the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The static CREATOR field is what Parcelable unpacking looks up; newArray only sizes an array
     * of nulls for arrays of AdInfo.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
