/*
 * Holds one level reward for display: a prop's icon and name, a description, a grade kept as text,
 * and how many are given. The class has no setters, so every value comes from outside its own
 * code.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LevelReward implements Serializable {
    private String propIcon;
    private String propName;
    private String description;
    private String grade;
    /**
     * Reads 0 whenever the source supplied no count.
     */
    private int rewardCount;

    public String getPropIcon() {
        return propIcon;
    }

    public String getPropName() {
        return propName;
    }

    public String getDescription() {
        return description;
    }

    public String getGrade() {
        return grade;
    }

    public int getRewardCount() {
        return rewardCount;
    }

}
