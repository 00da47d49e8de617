package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkVictor implements Serializable {
    private boolean status;
    private int state;
    private String portrait;
    private String nickName;
    private int nCoin;
    private int sessionCount;
    private int victorCount;

    public boolean getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickName() {
        return nickName;
    }

    public int getnCoin() {
        return nCoin;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getVictorCount() {
        return victorCount;
    }

}
