/*
 * Holds a user's guard level and remaining hours. All three fields have plain setters and getters,
 * so a new object reads 0 for each until set, and nothing in this class lowers remainhours over
 * time.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardLevel implements Serializable {
    private int useridx;
    private int guardLevel;
    private int remainhours;

    public int getUseridx() {
        return useridx;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setRemainhours(int remainhours) {
        this.remainhours = remainhours;
    }

    public int getRemainhours() {
        return remainhours;
    }

}
