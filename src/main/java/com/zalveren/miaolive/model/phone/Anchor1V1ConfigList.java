/*
 * Holds two lists, gift options and coupons, and can be passed through an Android Parcel. The list
 * getters substitute a fresh empty list when a field is null, so callers can iterate without null
 * checks. GiftInfoBean items are parcelled on their own, field by field, and rebuilt through their
 * CREATOR when the outer list is read back.
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class Anchor1V1ConfigList implements Parcelable {

    private List<GiftInfoBean> giftInfo;
    private List<Coupon> cardInfo;

    public List<GiftInfoBean> getGiftInfo() {
        // A null field yields a new empty ArrayList on every call, so items added to that returned
        // list are not stored in this object.
        return giftInfo == null ? new ArrayList<>() : giftInfo;
    }

    public List<Coupon> getCardInfo() {
        return cardInfo == null ? new ArrayList<>() : cardInfo;
    }

    /**
     * One gift option with id, price, duration, title, image URL, giftCartoon string and flower
     * count; flowerNum has a getter but no setter, so it is filled only by deserialization or a
     * Parcel.
     */
    public static class GiftInfoBean implements Parcelable {

        private int giftid;
        private int price;
        private int duration;
        private String title;
        private String giftURL;
        private String giftCartoon;
        private int flowerNum;

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGiftURL() {
            // A null URL maps to an empty string so callers can use string methods directly, while
            // the other String getters here may still return null.
            return giftURL == null ? "" : giftURL;
        }

        public void setGiftURL(String giftURL) {
            this.giftURL = giftURL;
        }

        public String getGiftCartoon() {
            return giftCartoon;
        }

        public void setGiftCartoon(String giftCartoon) {
            this.giftCartoon = giftCartoon;
        }

        public int getFlowerNum() {
            return flowerNum;
        }

        public GiftInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.giftid);
            dest.writeInt(this.price);
            dest.writeInt(this.duration);
            dest.writeString(this.title);
            dest.writeString(this.giftURL);
            dest.writeString(this.giftCartoon);
            dest.writeInt(this.flowerNum);
        }

        /**
         * Reads giftid, price, duration, title, giftURL, giftCartoon, flowerNum in that order,
         * matching writeToParcel; for example, swapping price and duration here would turn a price
         * of 10 into a duration of 10.
         */
        protected GiftInfoBean(Parcel in) {
            this.giftid = in.readInt();
            this.price = in.readInt();
            this.duration = in.readInt();
            this.title = in.readString();
            this.giftURL = in.readString();
            this.giftCartoon = in.readString();
            this.flowerNum = in.readInt();
        }

        /**
         * Android uses this to rebuild GiftInfoBean from a Parcel, including when readList in the
         * outer class meets a written element of this type.
         */
        public static final Creator<GiftInfoBean> CREATOR = new Creator<GiftInfoBean>() {
            @Override
            public GiftInfoBean createFromParcel(Parcel source) {
                return new GiftInfoBean(source);
            }

            @Override
            public GiftInfoBean[] newArray(int size) {
                return new GiftInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element together with its type, which lets readList find
        // GiftInfoBean's CREATOR when reading the list back.
        dest.writeList(this.giftInfo);
    }

    public void setGiftInfo(List<GiftInfoBean> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public Anchor1V1ConfigList() {
    }

    protected Anchor1V1ConfigList(Parcel in) {
        // readList appends into an existing list, so the list has to be created first; a null list
        // written by writeList comes back here as an empty list rather than null.
        giftInfo = new ArrayList<>();
        in.readList(this.giftInfo, GiftInfoBean.class.getClassLoader());
    }

    /**
     * Lets Android rebuild the outer object through the protected Parcel constructor.
     */
    public static final Creator<Anchor1V1ConfigList> CREATOR = new Creator<Anchor1V1ConfigList>() {
        @Override
        public Anchor1V1ConfigList createFromParcel(Parcel source) {
            return new Anchor1V1ConfigList(source);
        }

        @Override
        public Anchor1V1ConfigList[] newArray(int size) {
            return new Anchor1V1ConfigList[size];
        }
    };
}
