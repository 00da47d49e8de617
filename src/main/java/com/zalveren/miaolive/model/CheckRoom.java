/*
 * Carries four read-only values for a room check: a room id, an id, whether a password is set, and
 * an int lianMaiStatus; there are no setters here.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class CheckRoom implements Serializable {
    private int roomId;
    private int id;
    private boolean hasPwd;
    private int lianMaiStatus;

    public int getRoomId() {
        return roomId;
    }

    public int getId() {
        return id;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

}
