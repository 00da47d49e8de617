/*
 * Holds one anchor's profile and room identifiers, filled by Gson from JSON, built from an AdInfo
 * or Advertisement, or restored from a Parcel. Equality and hashing depend only on userIdx, roomId
 * and serverId, so two records for the same room compare equal even when their names or pictures
 * differ. Several getters normalize what they return: empty pictures and stream urls become "",
 * and the anchor name is cleaned and written back. The Parcel constructor and writeToParcel must
 * handle the same seventeen values in the same order. copyToAnchor transfers the normalized values
 * into a separate Anchor object.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.util.TextCleaner;

/**
 * 主播信息
 */

public class YtAnchor implements Parcelable {


    /**
     * Gson reads JSON key "useridx" into this field.
     */
    @SerializedName("useridx")
    protected int userIdx;
    /**
     * Gson accepts either "myname" or "nickname"; if both keys appear in the JSON, the one read
     * last wins.
     */
    @SerializedName(value = "myname", alternate = "nickname")
    protected String anchorName;

    @SerializedName(value = "smallpic", alternate = "photo")
    protected String smallPic;

    @SerializedName("bigpic")
    protected String bigPic;

    @SerializedName("allnum")
    protected int totalNum;

    @SerializedName("roomid")
    protected int roomId;

    @SerializedName("serverid")
    protected int serverId;

    /**
     * Fields without SerializedName, such as flv, position, totalCount, familyName, isSign,
     * distance and gameid, are matched by their field names under Gson's default naming.
     */
    protected String flv;
    @SerializedName("anchorlevel")
    protected int anchorLevel;
    @SerializedName("starlevel")
    protected int starLevel;

    protected int position;
    protected int totalCount;
    protected String familyName;

    protected int isSign;
    protected float distance;

    /**
     * The JSON key "gps" is stored here as area.
     */
    @SerializedName("gps")
    protected String area;
    protected int gameid;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public YtAnchor() {
    }

    /**
     * Copies only the room identifiers, name, pictures, stream and gps from the ad, so the levels,
     * counts and distance stay zero.
     */
    public YtAnchor(AdInfo adInfo) {
        setRoomId(adInfo.getRoomId());
        setUserIdx(adInfo.getUserIdx());
        setServerId(adInfo.getServerId());
        setAnchorName(adInfo.getName());
        setBigPic(adInfo.getBigPic());
        setSmallPic(adInfo.getSmallPic());
        setFlv(adInfo.getFlv());
        setArea(adInfo.getGps());
    }

    /**
     * Sets anchorName and flv to "" instead of leaving them null, but area stays null.
     */
    public YtAnchor(Advertisement advertisement) {
        setRoomId(advertisement.getRoomid());
        setUserIdx(advertisement.getUseridx());
        setServerId(advertisement.getServerid());
        setAnchorName("");
        setBigPic(advertisement.getBigPic());
        setSmallPic(advertisement.getSmallPic());
        setFlv("");
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }


    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getAnchorName() {
        // Each call overwrites the field with the cleaned and filtered name. As a result, later
        // reads, writeToParcel and equals-independent fields all see the cleaned value, but only
        // after this getter has run at least once.
        anchorName = TextCleaner.cleanName(anchorName);
        anchorName = TextCleaner.filterName(anchorName);
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSmallPic() {

        // Returns "" for both null and empty, so callers never receive null here.
        if (TextUtils.isEmpty(smallPic)) return "";
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getBigPic() {
        // Falls back to the small picture when bigPic is empty, so if both are empty the result is
        // "" through getSmallPic.
        if (TextUtils.isEmpty(bigPic)) return getSmallPic();
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    /**
     * Unlike the picture and stream getters, this one returns area unchanged and may return null.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFlv() {
        // A null or empty stream url comes back as "".
        if (TextUtils.isEmpty(flv)) return "";
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * All three ids must be nonzero; for example, roomId 5, serverId 0 and userIdx 9 give false.
     */
    public boolean isLegal() {
        return roomId != 0 && serverId != 0 && userIdx != 0;
    }

    /**
     * Reads from val rather than this, and goes through the getters, so the Anchor receives
     * cleaned names and defaulted pictures; val's own anchorName is rewritten as a side effect.
     * position and totalCount are not copied.
     */
    public Anchor copyToAnchor(YtAnchor val) {
        Anchor result = new Anchor();
        result.setAnchorName(val.getAnchorName());
        result.setArea(val.getArea());
        result.setBigPic(val.getBigPic());
        result.setDistance(val.getDistance());
        result.setFamilyName(val.getFamilyName());
        result.setFlv(val.getFlv());
        result.setGameid(val.getGameid());
        result.setIsSign(val.getIsSign());
        result.setSmallPic(val.getSmallPic());
        result.setUserIdx(val.getUserIdx());
        result.setTotalNum(val.getTotalNum());
        result.setStarLevel(val.getStarLevel());
        result.setServerId(val.getServerId());
        result.setRoomId(val.getRoomId());
        result.setAnchorlevel(val.getAnchorLevel());
        result.setGameid(val.getGameid());
        return result;

    }

    @Override
    public boolean equals(Object obj) {
        // Object.equals is reference identity, so identical references short-circuit to true.
        if (super.equals(obj)) return true;
        if (!(obj instanceof YtAnchor)) return false;
        YtAnchor another = (YtAnchor) obj;
        // Only the three ids are compared, which matches hashCode and makes instances with
        // different names or pictures equal.
        return another.getUserIdx() == getUserIdx() && another.getRoomId() == getRoomId() && another.getServerId() == getServerId();
    }

    @Override
    public int hashCode() {
        // The hash combines the same three ids with multiplier 31. For example, userIdx 1, roomId
        // 2 and serverId 3 give 31*1+2=33, then 31*33+3=1026, and int overflow simply wraps.
        int result = getUserIdx();
        result = 31 * result + getRoomId();
        result = 31 * result + getServerId();
        return result;
    }

    /**
     * The read order must match writeToParcel value for value: nine ints, six strings and one
     * float, seventeen reads in all.
     */
    protected YtAnchor(Parcel in) {
        userIdx = in.readInt();
        anchorName = in.readString();
        smallPic = in.readString();
        bigPic = in.readString();
        totalNum = in.readInt();
        roomId = in.readInt();
        serverId = in.readInt();
        flv = in.readString();
        anchorLevel = in.readInt();
        starLevel = in.readInt();
        familyName = in.readString();
        isSign = in.readInt();
        distance = in.readFloat();
        area = in.readString();
        gameid = in.readInt();
        position = in.readInt();
        totalCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Raw fields are written instead of the getters' results, so null strings stay null and
        // the name is stored cleaned only if getAnchorName has already run.
        dest.writeInt(userIdx);
        dest.writeString(anchorName);
        dest.writeString(smallPic);
        dest.writeString(bigPic);
        dest.writeInt(totalNum);
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeString(flv);
        dest.writeInt(anchorLevel);
        dest.writeInt(starLevel);
        dest.writeString(familyName);
        dest.writeInt(isSign);
        dest.writeFloat(distance);
        dest.writeString(area);
        dest.writeInt(gameid);
        dest.writeInt(position);
        dest.writeInt(totalCount);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<YtAnchor> CREATOR = new Creator<YtAnchor>() {
        @Override
        public YtAnchor createFromParcel(Parcel in) {
            return new YtAnchor(in);
        }

        @Override
        public YtAnchor[] newArray(int size) {
            // The new array's entries are all null until the framework fills them.
            return new YtAnchor[size];
        }
    };
}
