/*
 * Extends Ad with one string that Gson fills from the JSON key contents. That string travels
 * through a Parcel after the parent's fields.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SplashAd extends Ad {

    /**
     * The JSON key differs from the field name, so renaming the field does not change parsing.
     */
    @SerializedName("contents")
    private String userIdx;


    public String getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(String userIdx) {
        this.userIdx = userIdx;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first and read back first in the Parcel constructor, so both
        // sides must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.userIdx);
    }

    public SplashAd() {
    }

    protected SplashAd(Parcel in) {
        super(in);
        this.userIdx = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SplashAd> CREATOR = new Parcelable.Creator<SplashAd>() {
        @Override
        public SplashAd createFromParcel(Parcel source) {
            return new SplashAd(source);
        }

        @Override
        public SplashAd[] newArray(int size) {
            return new SplashAd[size];
        }
    };
}
