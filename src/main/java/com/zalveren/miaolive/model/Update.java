/*
 * App update info made of a download URL, a force-update flag and the update text. The values are
 * read through getters and carried between components as a Parcelable.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Update implements Serializable, Parcelable {
    private String androidUrl;
    private boolean forceUpdate;
    private String updateInfo;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }


    public Update() {
    }

    /**
     * Reads in the same order as writeToParcel: URL, flag byte, then text. Changing one order
     * without the other shifts every field.
     */
    protected Update(Parcel in) {
        androidUrl = in.readString();
        forceUpdate = in.readByte() != 0;
        updateInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(androidUrl);
        // The boolean goes as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeString(updateInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel in) {
            return new Update(in);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };
}
