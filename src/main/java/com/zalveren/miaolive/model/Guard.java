/*
 * Holds a user idx and a small picture string, both read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Guard implements Serializable {
    private String smallPic;
    private int userIdx;

    public String getSmallPic() {
        return smallPic;
    }

    public int getUserIdx() {
        return userIdx;
    }

}
