package com.zalveren.miaolive.manager;

/**
 * Room message 22000: one action of the cat house. Type 4 with text only shows the bubble;
 * other types play the action animation picked by {@link CatHouseResources#getActionFile}.
 */
public class CatHouseAction {

    private int nAnchorIdx;
    private int nType;
    private int nActionId;
    private String cContent = "";

    public CatHouseAction() {
    }

    public CatHouseAction(int nAnchorIdx, int nType, int nActionId, String cContent) {
        this.nAnchorIdx = nAnchorIdx;
        this.nType = nType;
        this.nActionId = nActionId;
        setCContent(cContent);
    }

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getNType() {
        return nType;
    }

    public void setNType(int nType) {
        this.nType = nType;
    }

    public int getNActionId() {
        return nActionId;
    }

    public void setNActionId(int nActionId) {
        this.nActionId = nActionId;
    }

    /**
     * Never null: callers test its length.
     */
    public String getCContent() {
        return cContent;
    }

    public void setCContent(String cContent) {
        this.cContent = cContent == null ? "" : cContent;
    }
}
