/*
 * Sign-in state of one day entry: day number, sign state, maximum coins, a special state, an
 * update type and a text.
 */
package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

public class SignInfo implements Serializable {
    private int signDay;
    private int signState;
    private int maxCoin;
    private int spState;
    private int updateType;
    private String content;

    public int getSignDay() {
        return signDay;
    }

    public int getSignState() {
        return signState;
    }

    /**
     * Only signState, spState and updateType have setters, so callers can change a day's state
     * locally. signDay, maxCoin and content keep the values the object was given.
     */
    public void setSignState(int signState) {
        this.signState = signState;
    }

    public int getMaxCoin() {
        return maxCoin;
    }

    public void setSpState(int spState) {
        this.spState = spState;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getContent() {
        return content;
    }

    public int getSpState() {
        return spState;
    }

}
