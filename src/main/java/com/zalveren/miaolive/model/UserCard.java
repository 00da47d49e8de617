/*
 * Flattens a user's profile into one display record that can be built from three sources: a full
 * UserInfo, a RoomUser or a UserKuAi. Each constructor copies what its source offers, adds a few
 * fixed values, and leaves the rest at Java defaults (0, null, false), so which getters carry real
 * data depends on the constructor used. Fans-group info, first-pay state and voice level can be
 * changed later through setters; every other field is fixed once built.
 */
package com.zalveren.miaolive.model;

import app.text.Base64Codec;

public class UserCard {

    private int idx;                            // user id
    private int gender;                         // the gender of the user
    private int level;                          // the level of the user
    private String nick;                        // the nick of the user
    private String imageUrl;                    // the head of the user
    private String sign;                        // the sign of the user
    private int fansNum;                        // the number of fans
    private int anchorLevel;
    private long consumption;
    private long catFood;
    private int gradeLevel;
    private int isSign;
    private int starLevel;                      //明星等级
    private String familyName;                  //家族名
    private String userLabel;                   //会员标签
    private int areaId;
    /**
     * Filled from the family info's star level, not from the user's own starLevel.
     */
    private int voiceLevel;                     //明星等级
    private FansGroupInfo fgBaseInfo;           //粉丝团
    /**
     * Set only by the UserKuAi constructor; the other constructors leave it 0.
     */
    private int fromPlat;
    private boolean firstPayState; //首充标志

    /**
     * Requires userInfo to carry non-null base, other and family parts; a null in any of them
     * throws NullPointerException at its first getter call. Levels, nick, sign and grade come from
     * the base part, and counters and flags come from the other part.
     */
    public UserCard(UserInfo userInfo) {
        UserBase base = userInfo.getUserBase();
        UserOther other = userInfo.getUserOther();
        FamilyInfo familyInfo = userInfo.getFamilyInfo();

        imageUrl = base.getBigPic();
        idx = base.getUserIdx();
        gender = base.getGender();
        level = base.getLevel();
        nick = base.getAnchorName();
        sign = base.getSign();
        fansNum = other.getFansNum();
        anchorLevel = other.getAnchorLevel();
        consumption = other.getConsume();
        catFood = other.getCatFood();
        gradeLevel = base.getGradeLevel();
        isSign = other.getIsSign();
        starLevel = other.getStarLevel();
        familyName = familyInfo.getFamilyName();
        userLabel = userInfo.getUserLabel();
        areaId = other.getAreaId();
        voiceLevel = familyInfo.getStarLevel();
        fgBaseInfo = userInfo.getFgBaseInfo();
        // isFirstPayState returns a Boolean that is unboxed here; it is true when the stored state
        // is above zero.
        firstPayState=other.isFirstPayState();

    }

    /**
     * A room user carries no levels or family data, so level and gradeLevel are pinned to 1 and
     * the two text fields to empty strings, while anchorLevel, starLevel, consumption and the rest
     * stay 0.
     */
    public UserCard(RoomUser roomUser) {
        imageUrl = roomUser.getPhoto();
        idx = roomUser.getIdx();
        gender = roomUser.getSex();
        nick = roomUser.getNickname();
        sign = roomUser.getSign();
        fansNum = roomUser.getFansNum();
        level = 1;
        gradeLevel = 1;
        familyName = "";
        userLabel = "";
    }

    /**
     * gradeLevel reuses the same value as level, and sign, familyName and userLabel stay null.
     */
    public UserCard(UserKuAi userKuAi) {
        this.fromPlat = 3;
        imageUrl = userKuAi.getMyPhoto();
        idx = userKuAi.getUserIdx();
        gender = userKuAi.getGender();
        level = userKuAi.getLevel();
        // The screen name arrives encoded and is decoded here with flag 2; new String(byte[]) then
        // applies the platform default charset.
        nick = new String(Base64Codec.decodeBase64(userKuAi.getScreenName(), 2));
        fansNum = userKuAi.getFansNum();
        anchorLevel = userKuAi.getAnchorLevel();
        consumption = userKuAi.getConsume();
        gradeLevel = userKuAi.getLevel();
        starLevel = userKuAi.getStarLevel();
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getAreaId() {
        return areaId;
    }

    public long getCatFood() {
        return catFood;
    }

    public long getConsumption() {
        return consumption;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public FansGroupInfo getFgBaseInfo() {
        return fgBaseInfo;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getIdx() {
        return idx;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsSign() {
        return isSign;
    }

    public int getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public int getVoiceLevel() {
        return voiceLevel;
    }

    /**
     * Only gender 1 counts as male; 0, 2 or any other value returns false.
     */
    public boolean isMale() {
        return gender == 1;
    }

    public void setFgBaseInfo(FansGroupInfo fgBaseInfo) {
        this.fgBaseInfo = fgBaseInfo;
    }

    public boolean isFirstPayState() {
        return firstPayState;
    }

    public void setFirstPayState(boolean firstPayState) {
        this.firstPayState = firstPayState;
    }

    public void setVoiceLevel(int voiceLevel) {
        this.voiceLevel = voiceLevel;
    }
}
