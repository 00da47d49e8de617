/*
 * Plain Gson-bound record of a KuAi user with getters and setters only; UserInfo and UserCard copy
 * its values into their own shapes. Snake-case or lower-case JSON keys map onto camel-case fields
 * through SerializedName, while unannotated fields bind by their own names.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserKuAi {
    @SerializedName("useridx")
    private int userIdx;//用户ID
    private int gender;//用户性别
    private int level;//用户等级
    /**
     * Holds the encoded form; UserCard and UserInfo decode it with Base64Codec before display.
     */
    @SerializedName("screen_name")
    private String screenName;//用户名
    @SerializedName("starlevel")
    private int starLevel;
    @SerializedName("anchorlevel")
    private int anchorLevel;//主播等级
    @SerializedName("myphoto")
    private String myPhoto;//用户头像
    /**
     * Read from a key of the same name and copied into UserOther consume and UserCard consumption.
     */
    private long consume;//消费金额
    @SerializedName("fansnum")
    private int fansNum;
    @SerializedName("follownum")
    private int followNum;
    @SerializedName("login_name")
    private String loginName;
    private String province;
    /**
     * experience_value keeps its underscore, so with no annotation it binds to the JSON key of
     * exactly that spelling.
     */
    private long experience_value;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public long getConsume() {
        return consume;
    }

    public long getExperience_value() {
        return experience_value;
    }

    public int getFansNum() {
        return fansNum;
    }

    /**
     * UserInfo copies this into UserOther as the friend count.
     */
    public int getFollowNum() {
        return followNum;
    }

    public int getGender() {
        return gender;
    }

    /**
     * UserCard uses this single value for both level and gradeLevel.
     */
    public int getLevel() {
        return level;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * UserInfo uses this one photo for both the big and the small picture.
     */
    public String getMyPhoto() {
        return myPhoto;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Returns the still-encoded name; callers decode it themselves.
     */
    public String getScreenName() {
        return screenName;
    }

    public int getStarLevel() {
        return starLevel;
    }

    /**
     * Becomes idx in UserCard and the base user index in UserInfo.
     */
    public int getUserIdx() {
        return userIdx;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public void setExperience_value(long experience_value) {
        this.experience_value = experience_value;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMyPhoto(String myPhoto) {
        this.myPhoto = myPhoto;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
