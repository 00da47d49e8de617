/*
 * Carries one user for each of the two PK sides: picture, name, total, level and grade, with the
 * o-prefixed fields mirroring the plain ones. It has only getters, so the values come from
 * reflection or deserialization.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkContributionAllUser implements Serializable {
    /**
     * Each side has its own flag, so one side can be marked as having data while the other is not.
     */
    private boolean haveData;
    private boolean oHaveData;
    private String smallPic;
    private String name;
    private int total;
    private int level;
    private int grade;
    private String oSmallPic;
    private String oName;
    private int oTotal;
    private int oLevel;
    private int oGrade;

    public boolean isHaveData() {
        return haveData;
    }

    public boolean isoHaveData() {
        return oHaveData;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public String getoSmallPic() {
        return oSmallPic;
    }

    public String getoName() {
        return oName;
    }

    public int getoTotal() {
        return oTotal;
    }

    public int getoLevel() {
        return oLevel;
    }

    public int getoGrade() {
        return oGrade;
    }

}
