/*
 * Holds an invitation between two user idxs, with an invite type and a result. There are no
 * setters, so values come only from the four-argument constructor, and the empty constructor
 * leaves all four at 0.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class InviteInfo implements Serializable {
    private int fromIdx;
    private int toIdx;
    private int inviteType;
    private int result;

    public InviteInfo() {
    }

    public InviteInfo(int fromIdx, int toIdx, int inviteType, int result) {
        this.fromIdx = fromIdx;
        this.toIdx = toIdx;
        this.inviteType = inviteType;
        this.result = result;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getResult() {
        return result;
    }

}
