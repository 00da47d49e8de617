package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PropHot1v1Card implements Serializable, Parcelable {
    private Hot1v1 anchorInfo;
    private String cardInfo;

    public Hot1v1 getAnchorInfo() {
        return anchorInfo;
    }

    public String getCardInfo() {
        return cardInfo;
    }


    public PropHot1v1Card() {
    }

    protected PropHot1v1Card(Parcel in) {
        anchorInfo = (Hot1v1) in.readValue(PropHot1v1Card.class.getClassLoader());
        cardInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(anchorInfo);
        dest.writeString(cardInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PropHot1v1Card> CREATOR = new Creator<PropHot1v1Card>() {
        @Override
        public PropHot1v1Card createFromParcel(Parcel in) {
            return new PropHot1v1Card(in);
        }

        @Override
        public PropHot1v1Card[] newArray(int size) {
            return new PropHot1v1Card[size];
        }
    };
}
