/*
 * A popup description that can be passed both as Serializable and as an Android Parcelable. The
 * parcel constructor and writeToParcel must handle the five fields in the same order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Popup implements Serializable, Parcelable {
    private boolean show;
    private String imageUrl;
    private int adtype;
    private String contents;
    private int cutTime;

    public boolean isShow() {
        return show;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getContents() {
        return contents;
    }

    public int getCutTime() {
        return cutTime;
    }


    public Popup() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two reads would shift
     * every later value.
     */
    protected Popup(Parcel in) {
        // A boolean travels as one byte, and any non-zero byte reads back as true.
        show = in.readByte() != 0;
        imageUrl = in.readString();
        adtype = in.readInt();
        contents = in.readString();
        cutTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(imageUrl);
        dest.writeInt(adtype);
        dest.writeString(contents);
        dest.writeInt(cutTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<Popup> CREATOR = new Creator<Popup>() {
        @Override
        public Popup createFromParcel(Parcel in) {
            return new Popup(in);
        }

        @Override
        public Popup[] newArray(int size) {
            return new Popup[size];
        }
    };
}
