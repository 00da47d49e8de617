/*
 * Holds one read-only name and number pair, both kept as strings.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GloalRoam implements Serializable {
    private String gloalName;
    private String gloalNum;

    public String getGloalName() {
        return gloalName;
    }

    public String getGloalNum() {
        return gloalNum;
    }

}
