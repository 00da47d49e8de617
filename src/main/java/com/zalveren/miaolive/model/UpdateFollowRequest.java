/*
 * Follow-update request: friendIdx is sent under JSON key userIdx, myselfIdx under fuserIdx, and
 * type under its own name.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class UpdateFollowRequest extends Request {
    @SerializedName("userIdx")
    private int friendIdx;
    @SerializedName("fuserIdx")
    private int myselfIdx;
    /**
     * No annotation, so Gson uses the key type; the shown code puts no limit on its values.
     */
    private int type;


    public int getFriendIdx() {
        return friendIdx;
    }

    public void setFriendIdx(int friendIdx) {
        this.friendIdx = friendIdx;
    }

    public int getMyselfIdx() {
        return myselfIdx;
    }

    public void setMyselfIdx(int myselfIdx) {
        this.myselfIdx = myselfIdx;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
