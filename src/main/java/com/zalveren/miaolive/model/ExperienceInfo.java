package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class ExperienceInfo implements Serializable {
    private boolean upLevel;
    private int gradeLevel;

    /** The user's experience changed (20047): int upLevel (1 when the grade rose), int gradeLevel. */
    public ExperienceInfo(byte[] b) {
        upLevel = ByteUtils.readInt(b, 0) == 1;
        gradeLevel = ByteUtils.readInt(b, 4);
    }

    public boolean isUpLevel() {
        return upLevel;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

}
