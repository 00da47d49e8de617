package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Firework implements Serializable {
    private int fromIdx;
    private String fromName;
    private String fromPhoto;
    private int fromLevel;
    private String pos;
    private int index;

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromPhoto() {
        return fromPhoto;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public String getPos() {
        return pos;
    }

    public int getIndex() {
        return index;
    }

}
