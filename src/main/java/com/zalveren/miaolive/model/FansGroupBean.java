/*
 * Describes one fan-group membership, with a picture, names, level, grade, shortidx, intimacy,
 * anchor id, iswear, flagtype and invalidstate, all read-only through getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FansGroupBean implements Serializable {
    private String smallpic;
    private String myname;
    private int level;
    private int grade;
    private int shortidx;
    /**
     * Stored as a String while the neighboring counters are ints, so callers must parse it before
     * doing any arithmetic.
     */
    private String intimacy;
    private int anchoridx;
    /**
     * An int flag here, not a boolean; the class checks no range.
     */
    private int iswear;
    private int flagtype;
    private String nickname;
    private int invalidstate;

    public String getSmallpic() {
        return smallpic;
    }

    public String getMyname() {
        return myname;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public int getShortidx() {
        return shortidx;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public int getAnchoridx() {
        return anchoridx;
    }

    public int getIswear() {
        return iswear;
    }

    public int getFlagtype() {
        return flagtype;
    }

    public String getNickname() {
        return nickname;
    }

    public int getInvalidstate() {
        return invalidstate;
    }

}
