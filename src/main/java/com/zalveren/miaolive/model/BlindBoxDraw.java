/*
 * Blind box draw result, Serializable and Parcelable, holding a list of BlindBoxInfo entries (gift
 * id and count). The Parcel path stores the whole list as one value with writeValue and reads it
 * back as one value.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

public class BlindBoxDraw implements Serializable, Parcelable {
    private List<BlindBoxInfo> giftList;

    public List<BlindBoxInfo> getGiftList() {
        return giftList;
    }


    public BlindBoxDraw() {
    }

    protected BlindBoxDraw(Parcel in) {
        // readValue mirrors writeValue and uses this class's loader; a null list comes back null,
        // and each Serializable BlindBoxInfo element goes through Java serialization.
        giftList = (List<BlindBoxInfo>) in.readValue(BlindBoxDraw.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(giftList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BlindBoxDraw> CREATOR = new Creator<BlindBoxDraw>() {
        @Override
        public BlindBoxDraw createFromParcel(Parcel in) {
            return new BlindBoxDraw(in);
        }

        @Override
        public BlindBoxDraw[] newArray(int size) {
            return new BlindBoxDraw[size];
        }
    };
}
