package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TodayContributeMvp implements Serializable {
    private int NAnchorIdx;
    private String photo;
    private String CSvg;

    public void setNAnchorIdx(int NAnchorIdx) {
        this.NAnchorIdx = NAnchorIdx;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCSvg(String CSvg) {
        this.CSvg = CSvg;
    }

    public int getNAnchorIdx() {
        return NAnchorIdx;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCSvg() {
        return CSvg;
    }

}
