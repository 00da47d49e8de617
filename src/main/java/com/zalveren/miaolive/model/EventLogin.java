/*
 * Carries the outcome of a login as one boolean; the no-argument constructor leaves it false.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class EventLogin implements Serializable {
    private boolean success;

    public EventLogin() {
    }

    public EventLogin(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

}
