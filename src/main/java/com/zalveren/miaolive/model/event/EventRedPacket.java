/*
 * Describes one red packet: the sender's idx, photo and nickname, plus a packet index. It can
 * travel as a Serializable or as an Android Parcelable. After construction only photo and nickname
 * can change.
 */
package com.zalveren.miaolive.model.event;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class EventRedPacket implements Serializable, Parcelable {
    private int idx;
    private String photo;
    private String nickname;
    private int index;

    public EventRedPacket() {
    }

    /** A red packet sent in the room: sender idx, sender photo and name, packet index. */
    public EventRedPacket(int idx, String photo, String nickname, int index) {
        this.idx = idx;
        this.photo = photo;
        this.nickname = nickname;
        this.index = index;
    }

    public int getIdx() {
        return idx;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIndex() {
        return index;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }


    /**
     * Reads the fields in the exact order writeToParcel writes them: int, string, string, int.
     * Reordering either side shifts every value after the change.
     */
    protected EventRedPacket(Parcel in) {
        idx = in.readInt();
        photo = in.readString();
        nickname = in.readString();
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idx);
        dest.writeString(photo);
        dest.writeString(nickname);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this through the public static field named CREATOR when it unparcels an
     * instance. newArray only allocates, so every element starts null.
     */
    public static final Creator<EventRedPacket> CREATOR = new Creator<EventRedPacket>() {
        @Override
        public EventRedPacket createFromParcel(Parcel in) {
            return new EventRedPacket(in);
        }

        @Override
        public EventRedPacket[] newArray(int size) {
            return new EventRedPacket[size];
        }
    };
}
