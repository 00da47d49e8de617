/*
 * Holds a win notice: the gift id and name, the sending user as a nested idx and name pair, a
 * multi value kept as text, and ownCash.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FollowWinBarrage implements Serializable {
    private int giftId;
    private String giftName;
    private FromUserBean fromUser;
    private String multi;
    private int ownCash;

    public static class FromUserBean implements Serializable {
        private int idx;
        private String name;

        public int getIdx() {
            return idx;
        }

        public String getName() {
            return name;
        }

    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * giftName is the only field with a setter, so it alone can be replaced after the object is
     * built.
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public FromUserBean getFromUser() {
        return fromUser;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getMulti() {
        return multi;
    }

    public int getOwnCash() {
        return ownCash;
    }

}
