/*
 * A recommended-anchor record that can be passed both as Serializable and as an Android
 * Parcelable. All six int fields are written and read in the same order, so adding a field means
 * adding it at the same position in both methods.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RecommendedAnchor implements Serializable, Parcelable {
    private int roomId;
    private int serverId;
    private int userIdx;
    private int roomType;
    private int anchorType;
    /**
     * A separate field from userIdx despite the similar name. Both travel through the parcel
     * independently.
     */
    private int useridx;

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public int getUseridx() {
        return useridx;
    }


    public RecommendedAnchor() {
    }

    /**
     * Reads the six ints in the order writeToParcel writes them. A mismatch would give each field
     * its neighbour's value.
     */
    protected RecommendedAnchor(Parcel in) {
        roomId = in.readInt();
        serverId = in.readInt();
        userIdx = in.readInt();
        roomType = in.readInt();
        anchorType = in.readInt();
        useridx = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeInt(userIdx);
        dest.writeInt(roomType);
        dest.writeInt(anchorType);
        dest.writeInt(useridx);
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved, so no content flags are set.
        return 0;
    }

    public static final Creator<RecommendedAnchor> CREATOR = new Creator<RecommendedAnchor>() {
        @Override
        public RecommendedAnchor createFromParcel(Parcel in) {
            return new RecommendedAnchor(in);
        }

        @Override
        public RecommendedAnchor[] newArray(int size) {
            return new RecommendedAnchor[size];
        }
    };
}
