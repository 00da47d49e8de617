/*
 * Type with no fields that can be passed both as Serializable and as an Android Parcelable.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class VideoType implements Serializable, Parcelable {


    public VideoType() {
    }

    /**
     * With no fields, this constructor reads nothing, which matches writeToParcel writing nothing,
     * so the two stay in step.
     */
    protected VideoType(Parcel in) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Parcelable contract uses to rebuild instances, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<VideoType> CREATOR = new Creator<VideoType>() {
        @Override
        public VideoType createFromParcel(Parcel in) {
            return new VideoType(in);
        }

        @Override
        public VideoType[] newArray(int size) {
            return new VideoType[size];
        }
    };
}
