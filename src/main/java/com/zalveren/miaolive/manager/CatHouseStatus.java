package com.zalveren.miaolive.manager;

/**
 * Room message 22002: cat house status of an anchor (the house data plus its open state),
 * handed to the main room dialog through onCatHouseStatus.
 */
public class CatHouseStatus extends CatHouseVisibility {

    private int nFaceId;

    public CatHouseStatus() {
    }

    public CatHouseStatus(int nAnchorIdx, int nStatus, int nFaceId) {
        super(nAnchorIdx, nStatus);
        this.nFaceId = nFaceId;
    }

    public int getNFaceId() {
        return nFaceId;
    }

    public void setNFaceId(int nFaceId) {
        this.nFaceId = nFaceId;
    }

    /**
     * The house data part of this status, as CatHouseLayout.setData takes it.
     */
    public CatHouseDataEvent toDataEvent() {
        return new CatHouseDataEvent(getNAnchorIdx(), nFaceId);
    }
}
