package com.zalveren.miaolive.model;

import java.io.Serializable;

public class InviteLiveInfo implements Serializable {
    private int inviteIdx;
    private int inviteType;
    private int liveId;
    private String liveKey;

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
