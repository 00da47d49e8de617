/*
 * Ad entry usable both as Serializable and as Parcelable, with thirteen read-only fields: the room
 * it opens (roomId, userIdx, serverId, name, bigPic, smallPic, flv, gps, cutTime) and the ad's
 * link, title, id and imageUrl. With no setters, values come in only through deserialization,
 * reflection or the Parcel constructor.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AdInfo implements Serializable, Parcelable {
    private int roomId;
    private int userIdx;
    private int serverId;
    private String name;
    private String bigPic;
    private String smallPic;
    private String flv;
    private String gps;
    private int cutTime;
    private String link;
    private String title;
    private int id;
    private String imageUrl;

    public int getRoomId() {
        return roomId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getFlv() {
        return flv;
    }

    public String getGps() {
        return gps;
    }

    public int getCutTime() {
        return cutTime;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public AdInfo() {
    }

    /**
     * Reads in writeToParcel's order: three ints, five strings, cutTime, two strings, id,
     * imageUrl. Reordering or adding a field on one side only misaligns every field that follows.
     */
    protected AdInfo(Parcel in) {
        roomId = in.readInt();
        userIdx = in.readInt();
        serverId = in.readInt();
        name = in.readString();
        bigPic = in.readString();
        smallPic = in.readString();
        flv = in.readString();
        gps = in.readString();
        cutTime = in.readInt();
        link = in.readString();
        title = in.readString();
        id = in.readInt();
        imageUrl = in.readString();
    }

    /**
     * This order is the contract with the Parcel constructor; keep both lists identical when
     * adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeInt(userIdx);
        dest.writeInt(serverId);
        dest.writeString(name);
        dest.writeString(bigPic);
        dest.writeString(smallPic);
        dest.writeString(flv);
        dest.writeString(gps);
        dest.writeInt(cutTime);
        dest.writeString(link);
        dest.writeString(title);
        dest.writeInt(id);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // Zero since no file descriptors are parceled.
        return 0;
    }

    /**
     * Rebuilds through the Parcel constructor; newArray lets Parcel allocate AdInfo arrays.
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
