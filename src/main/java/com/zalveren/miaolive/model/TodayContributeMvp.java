/*
 * An anchor's index with a photo and a cSvg string. The setters use an uppercase N or C
 * (setNAnchorIdx, setCSvg), while the getters use lowercase (getnAnchorIdx, getcSvg).
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TodayContributeMvp implements Serializable {
    private int nAnchorIdx;
    private String photo;
    private String cSvg;

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCSvg(String cSvg) {
        this.cSvg = cSvg;
    }

    public int getnAnchorIdx() {
        return nAnchorIdx;
    }

    public String getPhoto() {
        return photo;
    }

    public String getcSvg() {
        return cSvg;
    }

}
