package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ExperienceInfo implements Serializable {
    private boolean upLevel;
    private int gradeLevel;

    public boolean isUpLevel() {
        return upLevel;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

}
