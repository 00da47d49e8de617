/*
 * Describes one entry of a fan list, with a user id, an eachFans value, a picture, a name, a
 * gender flag, levels and myState.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Fans implements Serializable {
    private int userIdx;
    private int eachFans;
    private String smallPic;
    private String anchorName;
    private boolean boy;
    private int level;
    private int gradeLevel;
    private int myState;

    public int getUserIdx() {
        return userIdx;
    }

    /**
     * The only setter, so eachFans is the one field this class lets callers change after the
     * object is built.
     */
    public void setEachFans(int eachFans) {
        this.eachFans = eachFans;
    }

    public int getEachFans() {
        return eachFans;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public boolean isBoy() {
        return boy;
    }

    public int getLevel() {
        return level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getMyState() {
        return myState;
    }

}
