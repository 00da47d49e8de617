/*
 * Holds a fan group's flag type and name, both read through getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FansGroupInfo implements Serializable {
    private int flagtype;
    private String fgGroupName;

    public int getFlagtype() {
        return flagtype;
    }

    public String getFgGroupName() {
        return fgGroupName;
    }

}
