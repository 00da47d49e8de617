/*
 * Holds a packet id, a cash string, a mark code and a nickname, with getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RedPackageInfo implements Serializable {
    private int pkgID;
    private String cash;
    private int mark;
    private String nickName;

    public int getPkgID() {
        return pkgID;
    }

    public String getCash() {
        return cash;
    }

    public int getMark() {
        return mark;
    }

    public String getNickName() {
        return nickName;
    }

}
