/*
 * Pairs a Hot1v1 anchor with a call card and passes both through an Android Parcel. The Hot1v1 is
 * written as a tagged value, while the nested Serializable CardInfo goes through Java
 * serialization. The parcel constructor must read the two in the same order writeToParcel writes
 * them.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PropHot1v1Card implements Serializable, Parcelable {
    private Hot1v1 anchorInfo;
    private CardInfo cardInfo;

    public Hot1v1 getAnchorInfo() {
        return anchorInfo;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }


    public PropHot1v1Card() {
    }

    /** The free call card itself: its id, minutes and validity dates. */
    public static class CardInfo implements Serializable {
        private int id;
        private int duration;
        private String startTime;
        private String endTime;

        public int getId() {
            return id;
        }

        public int getDuration() {
            return duration;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    protected PropHot1v1Card(Parcel in) {
        // readValue needs a class loader to rebuild the tagged value, and this one is taken from
        // PropHot1v1Card's class. A null written by writeValue reads back as null.
        anchorInfo = (Hot1v1) in.readValue(PropHot1v1Card.class.getClassLoader());
        // CardInfo implements Serializable, which is what lets writeSerializable and
        // readSerializable carry it.
        cardInfo = (CardInfo) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(anchorInfo);
        dest.writeSerializable(cardInfo);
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
