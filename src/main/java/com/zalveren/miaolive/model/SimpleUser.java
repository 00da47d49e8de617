/*
 * A compact user entry with an id string, head photo, nickname and login type, plus a flag telling
 * whether it is the currently logged-in one; all values are read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SimpleUser implements Serializable {
    private String idx;
    private String headPhoto;
    private String nickName;
    private int loginType;
    private boolean currentLogin;

    public String getIdx() {
        return idx;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isCurrentLogin() {
        return currentLogin;
    }

}
