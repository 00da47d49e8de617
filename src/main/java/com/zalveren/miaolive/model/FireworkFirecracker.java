package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FireworkFirecracker implements Serializable {
    private int fromLevel;
    private String fromName;
    private int lastTime;

    public int getFromLevel() {
        return fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public int getLastTime() {
        return lastTime;
    }

}
