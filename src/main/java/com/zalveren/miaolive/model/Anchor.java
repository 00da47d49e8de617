package com.zalveren.miaolive.model;

import android.os.Parcel;

/**
 * The app module's anchor (live-room entry): the shared com.tg.base.model.Anchor plus the distance
 * (km), the anchor level as the push and near-by answers spell it, and the voice flag.
 */
public class Anchor extends com.tg.base.model.Anchor {

    private float distanceKm;
    private int anchorlevel;
    private int theVoice;

    public Anchor() {
    }

    /** The room an ad opens. */
    public Anchor(AdInfo adInfo) {
        setRoomId(adInfo.getRoomId());
        setUserIdx(adInfo.getUserIdx());
        setServerId(adInfo.getServerId());
        setAnchorName(adInfo.getName());
        setBigPic(adInfo.getBigPic());
        setSmallPic(adInfo.getSmallPic());
        setFlv(adInfo.getFlv());
    }

    protected Anchor(Parcel in) {
        super(in);
        distanceKm = in.readFloat();
        anchorlevel = in.readInt();
        theVoice = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(distanceKm);
        dest.writeInt(anchorlevel);
        dest.writeInt(theVoice);
    }

    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };

    public void setDistance(float distanceKm) {
        this.distanceKm = distanceKm;
    }

    public float getDistanceKm() {
        return distanceKm;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    /** The level set through setAnchorlevel, else the shared one. */
    @Override
    public int getAnchorLevel() {
        return anchorlevel != 0 ? anchorlevel : super.getAnchorLevel();
    }

    public int getTheVoice() {
        return theVoice;
    }

    public void setTheVoice(int theVoice) {
        this.theVoice = theVoice;
    }
}
