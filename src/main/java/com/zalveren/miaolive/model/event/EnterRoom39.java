/*
 * Serializable event with a level and a stop flag. Both are read-only here, so a new instance
 * holds 0 and false.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EnterRoom39 implements Serializable {
    private int level;
    private boolean stop;

    public int getLevel() {
        return level;
    }

    public boolean isStop() {
        return stop;
    }

}
