/*
 * Serializable event with one close flag. It has no setter or constructor, so a new instance reads
 * false.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventCloseRoom implements Serializable {
    private boolean close;

    public boolean isClose() {
        return close;
    }

}
