/*
 * Gson-bound record of a ShuiJing user, which UserInfo's ShuiJing constructor reads to fill
 * UserBase and UserOther. The JSON keys with a leading capital map through SerializedName, and the
 * remaining fields bind by their own names.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

/**
 * 水晶用户信息
 */
public class UserShuiJing {
    private int userid;
    private String nickName;
    private String headImg;
    /**
     * Passed unchanged to UserBase gender; UserCard.isMale treats only 1 as male.
     */
    private int userSex;
    @SerializedName("BaseLevel")
    private int baseLevel;
    /**
     * UserInfo maps this onto the base grade level, not onto the level.
     */
    private int consumptionLevel;
    @SerializedName("Fans")
    private int fans;
    @SerializedName("Follow")
    private int follow;
    /**
     * Held as an int, then widened to long when UserInfo stores it as consume.
     */
    @SerializedName("GiveCrystal")
    private int giveCrystal;

    public int getBaseLevel() {
        return baseLevel;
    }

    public int getConsumptionLevel() {
        return consumptionLevel;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getGiveCrystal() {
        return giveCrystal;
    }

    /**
     * The accessor pair is named HeadImage, while the field, and so the JSON key it binds to, is
     * headImg.
     */
    public String getHeadImage() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserSex() {
        return userSex;
    }

    public int getUserid() {
        return userid;
    }

    public void setBaseLevel(int baseLevel) {
        this.baseLevel = baseLevel;
    }

    public void setConsumptionLevel(int consumptionLevel) {
        this.consumptionLevel = consumptionLevel;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setGiveCrystal(int giveCrystal) {
        this.giveCrystal = giveCrystal;
    }

    public void setHeadImage(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
