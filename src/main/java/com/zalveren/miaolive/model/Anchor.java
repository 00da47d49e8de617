package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Anchor implements Serializable, Parcelable {
    private String anchorName;
    private String area;
    private String bigPic;
    private float distance;
    private String familyName;
    private String flv;
    private int gameid;
    private int isSign;
    private String smallPic;
    private int userIdx;
    private int totalNum;
    private int starLevel;
    private int serverId;
    private int roomId;
    private int anchorlevel;
    private int theVoice;
    private boolean liveManager;

    public Anchor() {
    }

    /** The room an ad opens. */
    public Anchor(AdInfo adInfo) {
        this.roomId = adInfo.getRoomId();
        this.userIdx = adInfo.getUserIdx();
        this.serverId = adInfo.getServerId();
        this.anchorName = adInfo.getName();
        this.bigPic = adInfo.getBigPic();
        this.smallPic = adInfo.getSmallPic();
        this.flv = adInfo.getFlv();
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getTheVoice() {
        return theVoice;
    }

    public void setTheVoice(int theVoice) {
        this.theVoice = theVoice;
    }

    public boolean isLiveManager() {
        return liveManager;
    }

    public String getArea() {
        return area;
    }

    public String getBigPic() {
        return bigPic;
    }

    public float getDistance() {
        return distance;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFlv() {
        return flv;
    }

    public int getGameid() {
        return gameid;
    }

    public int getIsSign() {
        return isSign;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }


    /** Enough to open a room: a room id or an anchor idx. */
    public boolean isLegal() {
        return roomId > 0 || userIdx > 0;
    }


    protected Anchor(Parcel in) {
        anchorName = in.readString();
        area = in.readString();
        bigPic = in.readString();
        distance = in.readFloat();
        familyName = in.readString();
        flv = in.readString();
        gameid = in.readInt();
        isSign = in.readInt();
        smallPic = in.readString();
        userIdx = in.readInt();
        totalNum = in.readInt();
        starLevel = in.readInt();
        serverId = in.readInt();
        roomId = in.readInt();
        anchorlevel = in.readInt();
        theVoice = in.readInt();
        liveManager = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(anchorName);
        dest.writeString(area);
        dest.writeString(bigPic);
        dest.writeFloat(distance);
        dest.writeString(familyName);
        dest.writeString(flv);
        dest.writeInt(gameid);
        dest.writeInt(isSign);
        dest.writeString(smallPic);
        dest.writeInt(userIdx);
        dest.writeInt(totalNum);
        dest.writeInt(starLevel);
        dest.writeInt(serverId);
        dest.writeInt(roomId);
        dest.writeInt(anchorlevel);
        dest.writeInt(theVoice);
        dest.writeByte((byte) (liveManager ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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
}
