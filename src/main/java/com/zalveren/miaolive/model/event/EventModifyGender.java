/*
 * Pairs a status code with a gender code, both fixed at construction. The no-arg constructor
 * leaves both 0, and the class has no setters.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventModifyGender implements Serializable {
    private int nStatus;
    private int nGender;

    public EventModifyGender() {
    }

    public EventModifyGender(int nStatus, int nGender) {
        this.nStatus = nStatus;
        this.nGender = nGender;
    }

    public int getnStatus() {
        return nStatus;
    }

    public int getnGender() {
        return nGender;
    }

}
