/*
 * Aggregates a user's profile parts as Gson binds them from JSON, where the base, other and two
 * source-specific blocks are read from the renamed keys below. Two further constructors build the
 * same shape from a UserKuAi or a UserShuiJing record, copying their values into fresh UserBase
 * and UserOther objects so readers such as UserCard can treat every source alike.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;
import app.text.Base64Codec;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    @SerializedName("baseInfo")
    private UserBase userBase;
    @SerializedName("otherInfo")
    private UserOther userOther;
    @SerializedName("kuaidata")
    private UserKuAi userKuAi;
    @SerializedName("sjdata")
    private UserShuiJing userShuiJing;
    /**
     * Unannotated fields such as this one bind under their own field names through Gson.
     */
    private FamilyInfo familyInfo;
    private String userLabel;

    private LuckyIdxInfo luckyIdxInfo;
    private FansGroupInfo fgBaseInfo;
    private VipInfo vipInfo;
    private List<UserPhoto> userPhotos;

    /**
     * Gson uses this no-argument constructor when binding; every part starts null until
     * deserialization or a setter fills it.
     */
    public UserInfo() {

    }

    /**
     * familyInfo is not created here and stays null, so code that reads family data from this
     * object, UserCard(UserInfo) among it, needs it set first through setFamilyInfo.
     */
    public UserInfo(UserKuAi userKuAi) {
        this.userBase = new UserBase();
        this.userOther = new UserOther();
        this.userKuAi = userKuAi;
        userBase.setBigPic(userKuAi.getMyPhoto());
        userBase.setSmallPic(userKuAi.getMyPhoto());
        userBase.setUserIdx(userKuAi.getUserIdx());
        userBase.setGender(userKuAi.getGender());
        userBase.setLevel(userKuAi.getLevel());
        // The encoded screen name is decoded and then tagged with a parenthesized source suffix
        // before it becomes the anchor name.
        String name = new String(Base64Codec.decodeBase64(userKuAi.getScreenName(), 2));
        userBase.setAnchorName(name + "(心恋)");
        userOther.setAnchorLevel(userKuAi.getAnchorLevel());
        userOther.setConsume(userKuAi.getConsume());
        userOther.setFansNum(userKuAi.getFansNum());
        userOther.setStarLevel(userKuAi.getStarLevel());
        // The KuAi follow count is stored as the friend count; setGradeLevel is never called on
        // this path.
        userOther.setFriendNum(userKuAi.getFollowNum());
    }

    /**
     * Unlike the KuAi path, this one creates an empty FamilyInfo, and it sets anchorLevel and
     * starLevel to 0 explicitly, as UserShuiJing has no matching fields.
     */
    public UserInfo(UserShuiJing userShuitijng) {
        this.userBase = new UserBase();
        this.userOther = new UserOther();
        this.familyInfo = new FamilyInfo();
        this.userShuiJing = userShuitijng;
        userBase.setUserIdx(userShuitijng.getUserid());
        userBase.setAnchorName(userShuitijng.getNickName() + "(水晶)");
        userBase.setBigPic(userShuitijng.getHeadImage());
        userBase.setSmallPic(userShuitijng.getHeadImage());
        userBase.setGender(userShuitijng.getUserSex());
        userBase.setLevel(userShuitijng.getBaseLevel());
        userBase.setGradeLevel(userShuitijng.getConsumptionLevel());
        userOther.setAnchorLevel(0);
        // The int crystal total widens to the long consume value, and the consumption level has
        // already become gradeLevel.
        userOther.setConsume(userShuitijng.getGiveCrystal());
        userOther.setFansNum(userShuitijng.getFans());
        userOther.setStarLevel(0);
        userOther.setFriendNum(userShuitijng.getFollow());
    }

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public FansGroupInfo getFgBaseInfo() {
        return fgBaseInfo;
    }

    public LuckyIdxInfo getLuckyIdxInfo() {
        return luckyIdxInfo;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public UserKuAi getUserKuAi() {
        return userKuAi;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public UserOther getUserOther() {
        return userOther;
    }

    public List<UserPhoto> getUserPhotos() {
        return userPhotos;
    }

    public UserShuiJing getUserShuiJing() {
        return userShuiJing;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public void setFgBaseInfo(FansGroupInfo fgBaseInfo) {
        this.fgBaseInfo = fgBaseInfo;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public void setUserKuAi(UserKuAi userKuAi) {
        this.userKuAi = userKuAi;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public void setUserOther(UserOther userOther) {
        this.userOther = userOther;
    }

    public void setUserPhotos(List<UserPhoto> userPhotos) {
        this.userPhotos = userPhotos;
    }

    public void setUserShuiJing(UserShuiJing userShuiJing) {
        this.userShuiJing = userShuiJing;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
