/*
 * Holds one entry: the user idx, name, cover URL and a free-minutes count, all read-only. An unset
 * freeMin reads 0.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Hot1v1 implements Serializable {
    private int userIdx;
    private int freeMin;
    private String coverURL;
    private String myName;

    public int getUserIdx() {
        return userIdx;
    }

    public int getFreeMin() {
        return freeMin;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public String getMyName() {
        return myName;
    }

}
