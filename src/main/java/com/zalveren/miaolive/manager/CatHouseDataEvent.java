package com.zalveren.miaolive.manager;

/**
 * The cat house of an anchor: which face (house skin) it shows. The face id picks the resource
 * files through {@link CatHouseResources}.
 */
public class CatHouseDataEvent {

    private int nAnchorIdx;
    private int nFaceId;

    public CatHouseDataEvent() {
    }

    public CatHouseDataEvent(int nAnchorIdx, int nFaceId) {
        this.nAnchorIdx = nAnchorIdx;
        this.nFaceId = nFaceId;
    }

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getNFaceId() {
        return nFaceId;
    }

    public void setNFaceId(int nFaceId) {
        this.nFaceId = nFaceId;
    }
}
