package com.zalveren.miaolive.model.event;

import java.io.Serializable;

/**
 * Two values that travel together in a room event (e.g. an action id and its text, or two user
 * idx). Receivers cast them to what their action code carries.
 */
public class Parameter implements Serializable {

    private Object first;
    private Object second;

    public Parameter() {
    }

    public Parameter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public void setFirst(Object first) {
        this.first = first;
    }

    public Object getSecond() {
        return second;
    }

    public void setSecond(Object second) {
        this.second = second;
    }
}
