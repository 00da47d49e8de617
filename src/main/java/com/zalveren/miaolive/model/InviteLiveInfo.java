/*
 * Holds an invitation's inviter idx, type, live id and key. There are no setters, so these are set
 * only through the constructor.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class InviteLiveInfo implements Serializable {
    private int inviteIdx;
    private int inviteType;
    private int liveId;
    private String liveKey;

    /**
     * The no-argument constructor leaves the three ints at 0 and liveKey null, and nothing can
     * change them afterwards.
     */
    public InviteLiveInfo() {
    }

    /** An accepted mic invitation: who invited, the kind, the live id and the stream key. */
    public InviteLiveInfo(int inviteIdx, int inviteType, int liveId, String liveKey) {
        this.inviteIdx = inviteIdx;
        this.inviteType = inviteType;
        this.liveId = liveId;
        this.liveKey = liveKey;
    }

    public int getInviteIdx() {
        return inviteIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getLiveKey() {
        return liveKey;
    }

}
