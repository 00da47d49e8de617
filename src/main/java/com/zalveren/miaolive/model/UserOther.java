/*
 * Gson-bound record of a user's counters, levels and flags, read from JSON keys that differ from
 * the field names where SerializedName says so. UserInfo fills one by hand for KuAi and ShuiJing
 * users, and UserCard reads it for fans, levels, consumption, cat food, sign, area and first-pay
 * state. firstPayState is kept as an int, and only its getter turns it into a Boolean.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class UserOther {

    @SerializedName("fansnum")
    private int fansNum;
    @SerializedName("hufan")
    private int eachFans;
    @SerializedName("starlevel")
    private int starLevel;
    private int anchorLevel;
    private int anchorType;
    /**
     * Bound from the sendgift key; UserInfo's conversions also store KuAi consumption and ShuiJing
     * crystal totals here.
     */
    @SerializedName("sendgift")
    private long consume;
    @SerializedName("owncash")
    private long ownCash;
    @SerializedName("catfood")
    private long catFood;
    private int isSign;
    private String nation;
    private String nationFlag;
    /**
     * vipExpirationDate is held as a plain int with no conversion to a date type.
     */
    private int vipExpirationDate;
    private int isFollow;
    @SerializedName("friendnum")
    private int friendNum;
    @SerializedName("areaid")
    private int areaId;
    /**
     * Stored as a raw int; any positive value reads as true through isFirstPayState.
     */
    private int firstPayState;//首充状态

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public int getAreaId() {
        return areaId;
    }

    public long getCatFood() {
        return catFood;
    }

    public long getConsume() {
        return consume;
    }

    public int getEachFans() {
        return eachFans;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getNation() {
        return nation;
    }

    public String getNationFlag() {
        return nationFlag;
    }

    public long getOwnCash() {
        return ownCash;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getVipExpirationDate() {
        return vipExpirationDate;
    }

    /**
     * Returns a boxed Boolean built from a comparison, so it is never null: 1 or 5 give true,
     * while 0 or -1 give false.
     */
    public Boolean isFirstPayState() {
        return firstPayState > 0;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCatFood(long catFood) {
        this.catFood = catFood;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public void setEachFans(int eachFans) {
        this.eachFans = eachFans;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * Takes the raw int, not a boolean, so callers set the number that isFirstPayState later
     * compares with zero.
     */
    public void setFirstPayState(int firstPayState) {
        this.firstPayState = firstPayState;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationFlag(String nationFlag) {
        this.nationFlag = nationFlag;
    }

    public void setOwnCash(long ownCash) {
        this.ownCash = ownCash;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setVipExpirationDate(int vipExpirationDate) {
        this.vipExpirationDate = vipExpirationDate;
    }
}
