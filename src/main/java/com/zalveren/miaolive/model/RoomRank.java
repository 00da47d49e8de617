/*
 * Gson-mapped record for one ranking entry. It adds a contribution total, fan count, friend count
 * and level to the fields inherited from Follow. Each @SerializedName ties a field to a
 * differently named JSON key, while level is matched by its own name.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class RoomRank extends Follow {
    @SerializedName("sumprice")
    private long contribution;
    @SerializedName("fansnum")
    private int fansNum;
    @SerializedName("friendnum")
    private int friendNum;
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public long getContribution() {
        return contribution;
    }

    public void setContribution(long contribution) {
        this.contribution = contribution;
    }
}
