/*
 * Aggregates one profile: main info, album entries, two FeatureTag lists, a dynamic stats bean, a
 * Guard list and a few int counters. getAnchorHeadImg derives the head image from the first album
 * entry instead of a separate field. The dynamicInfo field is reachable through two getter and
 * setter pairs with different names that read and write the same value. Only the nested
 * DynamicInfoBean is Parcelable; the outer class is not, so it cannot be written to a Parcel as a
 * whole.
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorInfo {

    private AnchorMainInfo anchorInfo;
    private List<AnchorAlbum> anchorAlbum;
    private ArrayList<FeatureTag> selfEvaluation;
    private ArrayList<FeatureTag> userEvaluation;
    /**
     * Backs both getAnchorDynamicInfo/setAnchorDynamicInfo and getDynamicInfo/setDynamicInfo, so a
     * value set through either pair is returned by both getters.
     */
    private DynamicInfoBean dynamicInfo;
    private List<Guard> rankinfo;
    private int state;
    private int freeTime;
    private int shareNum;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public AnchorMainInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorMainInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public List<AnchorAlbum> getAnchorAlbum() {
        // Returns the field as it is, possibly null; unlike the list getters in some other models,
        // it applies no empty-list default.
        return anchorAlbum;
    }

    public void setAnchorAlbum(List<AnchorAlbum> anchorAlbum) {
        this.anchorAlbum = anchorAlbum;
    }

    public ArrayList<FeatureTag> getSelfEvaluation() {
        return selfEvaluation;
    }

    public void setSelfEvaluation(ArrayList<FeatureTag> selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public DynamicInfoBean getAnchorDynamicInfo() {
        return dynamicInfo;
    }

    public void setAnchorDynamicInfo(DynamicInfoBean dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public ArrayList<FeatureTag> getUserEvaluation() {
        return userEvaluation;
    }

    public void setUserEvaluation(ArrayList<FeatureTag> userEvaluation) {
        this.userEvaluation = userEvaluation;
    }

    public DynamicInfoBean getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(DynamicInfoBean dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public List<Guard> getRankinfo() {
        return rankinfo;
    }

    public String getAnchorHeadImg() {
        // Uses the first album entry as the head image: an album of [a.jpg, b.jpg] gives a.jpg.
        // When the list check fails the result is an empty string, and since getImgUrl turns null
        // into an empty string, a present first entry never yields null either.
        if (ListUtils.isNotEmpty(anchorAlbum)) {
            return anchorAlbum.get(0).getImgUrl();
        }

        return "";
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public int getShareNum() {
        return shareNum;
    }

    /**
     * Price values, like and dislike counts, two rates, a last-login string and a state int,
     * parcelled field by field; price has a getter but no setter.
     */
    public static class DynamicInfoBean implements Parcelable {

        private int videoCallPrice;
        private int like;
        private int dislike;
        private String lastLoginTime;
        private int likeRate;
        private int connectionRate;
        private int myState;
        private int price;

        public int getVideoCallPrice() {
            return videoCallPrice;
        }

        public void setVideoCallPrice(int videoCallPrice) {
            this.videoCallPrice = videoCallPrice;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getDislike() {
            return dislike;
        }

        public void setDislike(int dislike) {
            this.dislike = dislike;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public int getLikeRate() {
            return likeRate;
        }

        public void setLikeRate(int likeRate) {
            this.likeRate = likeRate;
        }

        public int getConnectionRate() {
            return connectionRate;
        }

        public void setConnectionRate(int connectionRate) {
            this.connectionRate = connectionRate;
        }

        public int getMyState() {
            return myState;
        }

        public void setMyState(int myState) {
            this.myState = myState;
        }

        public int getPrice() {
            return price;
        }

        public DynamicInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.videoCallPrice);
            dest.writeInt(this.price);
            dest.writeInt(this.like);
            dest.writeInt(this.dislike);
            dest.writeString(this.lastLoginTime);
            dest.writeInt(this.likeRate);
            dest.writeInt(this.connectionRate);
            dest.writeInt(this.myState);
        }

        /**
         * Must mirror writeToParcel: for example, reading like before price would load the price
         * value into like and shift every later int by one.
         */
        protected DynamicInfoBean(Parcel in) {
            this.videoCallPrice = in.readInt();
            this.price = in.readInt();
            this.like = in.readInt();
            this.dislike = in.readInt();
            this.lastLoginTime = in.readString();
            this.likeRate = in.readInt();
            this.connectionRate = in.readInt();
            this.myState = in.readInt();
        }

        /**
         * Lets Android rebuild DynamicInfoBean through the protected Parcel constructor.
         */
        public static final Creator<DynamicInfoBean> CREATOR = new Creator<DynamicInfoBean>() {
            @Override
            public DynamicInfoBean createFromParcel(Parcel source) {
                return new DynamicInfoBean(source);
            }

            @Override
            public DynamicInfoBean[] newArray(int size) {
                return new DynamicInfoBean[size];
            }
        };
    }
}
