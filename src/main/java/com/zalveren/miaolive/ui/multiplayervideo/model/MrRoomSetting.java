package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class MrRoomSetting implements Serializable {
    private int NRet;
    private String szTitle;
    private String NCountDown;

    public int getNRet() {
        return NRet;
    }

    public String getSzTitle() {
        return szTitle;
    }

    public String getNCountDown() {
        return NCountDown;
    }

}
