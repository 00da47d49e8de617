/*
 * Read-only result code, title and countdown. nCountDown is held as a String, unlike the int
 * countdowns in the other room models.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class MrRoomSetting implements Serializable {
    private int nRet;
    private String szTitle;
    private String nCountDown;

    public int getNRet() {
        return nRet;
    }

    public String getSzTitle() {
        return szTitle;
    }

    public String getNCountDown() {
        return nCountDown;
    }

}
