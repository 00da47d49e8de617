/*
 * Serializable holder of one int action code, set through the constructor and only read back.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Action implements Serializable {
    private int action;

    public Action() {
    }

    public Action(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

}
