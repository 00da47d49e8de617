/*
 * Holds a family's name and star level, both read through getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FamilyInfo implements Serializable {
    private String familyName;
    private int starLevel;

    public String getFamilyName() {
        return familyName;
    }

    public int getStarLevel() {
        return starLevel;
    }

}
