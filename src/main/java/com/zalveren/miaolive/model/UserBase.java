/*
 * Holds a user's profile values (pictures, indices, gender, levels, name and sign) as a
 * Serializable object with field accessors. Seven fields have setters, but sign, userId and
 * realuIdx have none, so an instance built through this class keeps null or 0 in those three.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class UserBase implements Serializable {
    private String bigPic;
    /**
     * userIdx, userId and realuIdx are three independent ints, and setUserIdx changes only
     * userIdx.
     */
    private int userIdx;
    private int gender;
    private int level;
    private String anchorName;
    private String sign;
    private int gradeLevel;
    private String smallPic;
    private int userId;
    private int realuIdx;

    public String getBigPic() {
        return bigPic;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getSign() {
        return sign;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    /**
     * Setters store the given reference or value as is, with no checks, so null strings are
     * accepted.
     */
    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getUserId() {
        return userId;
    }

    public int getRealuIdx() {
        return realuIdx;
    }

}
