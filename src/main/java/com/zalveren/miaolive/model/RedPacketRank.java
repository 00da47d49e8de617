/*
 * One red-packet ranking entry that can be passed as Serializable or Parcelable and sorted by
 * cash. Sorting a list with its natural order puts the largest cash first. Only the photo has a
 * setter.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RedPacketRank implements Serializable, Parcelable, Comparable<RedPacketRank> {
    private int userIdx;
    private String photo;
    private String nickname;
    private int cash;

    public int getUserIdx() {
        return userIdx;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCash() {
        return cash;
    }


    /** Highest cash first. */
    @Override
    public int compareTo(RedPacketRank other) {
        // The arguments are swapped to reverse the order: for cash 50 against 30, compare(30, 50)
        // is negative, so 50 sorts first. Equal cash gives 0, and a stable sort such as
        // Collections.sort then keeps the original order.
        return Integer.compare(other.getCash(), getCash());
    }


    public RedPacketRank() {
    }

    /**
     * Must read the int, the two strings and the int in the order writeToParcel writes them.
     */
    protected RedPacketRank(Parcel in) {
        userIdx = in.readInt();
        photo = in.readString();
        nickname = in.readString();
        cash = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userIdx);
        dest.writeString(photo);
        dest.writeString(nickname);
        dest.writeInt(cash);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<RedPacketRank> CREATOR = new Creator<RedPacketRank>() {
        @Override
        public RedPacketRank createFromParcel(Parcel in) {
            return new RedPacketRank(in);
        }

        @Override
        public RedPacketRank[] newArray(int size) {
            return new RedPacketRank[size];
        }
    };
}
