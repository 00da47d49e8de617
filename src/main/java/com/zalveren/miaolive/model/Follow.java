/*
 * Represents one entry of a follow list, which is either an anchor, with room, profile, server and
 * stream fields, or an advertisement. Which kind it is depends only on whether advertisement is
 * null. Every field has a setter, so one object can be filled field by field.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.model.mytask.Advertisement;
import java.io.Serializable;

public class Follow implements Serializable {
    private Advertisement advertisement;
    /**
     * A boxed Integer, so it can be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer userIdx;
    private int roomId;
    private int starLevel;
    private String anchorName;
    private String bigPic;
    private String familyName;
    private int gender;
    private String sign;
    private String smallPic;
    /**
     * Kept apart from userIdx; the class never copies one into the other.
     */
    private int userId;
    private int serverId;
    private String flv;

    /**
     * Derived, not stored: any non-null advertisement makes this true, whatever the anchor fields
     * hold.
     */
    public boolean isAdvertisement() {
        return advertisement != null;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    /**
     * Passing null turns the entry back into a plain anchor entry as far as isAdvertisement is
     * concerned.
     */
    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public Integer getUserIdx() {
        return userIdx;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserIdx(Integer userIdx) {
        this.userIdx = userIdx;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getGender() {
        return gender;
    }

    public String getSign() {
        return sign;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getUserId() {
        return userId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getFlv() {
        return flv;
    }

}
