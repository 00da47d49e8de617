package com.zalveren.miaolive.manager;

/**
 * Room message 22002 state of the cat house: whether the anchor has opened it.
 * nStatus 0 means the house is open and may be shown; any other value keeps it hidden.
 * AppHolder keeps the last one received in {@code catHouseVisibility}.
 */
public class CatHouseVisibility {

    private int nAnchorIdx;
    private int nStatus;

    public CatHouseVisibility() {
    }

    public CatHouseVisibility(int nAnchorIdx, int nStatus) {
        this.nAnchorIdx = nAnchorIdx;
        this.nStatus = nStatus;
    }

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getNStatus() {
        return nStatus;
    }

    public void setNStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public boolean isVisible() {
        return nStatus == 0;
    }
}
