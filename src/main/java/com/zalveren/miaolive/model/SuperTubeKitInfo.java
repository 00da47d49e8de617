/*
 * Two int durations, a valid one and a total one, both read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SuperTubeKitInfo implements Serializable {
    private int validDuration;
    private int totalDuration;

    public int getValidDuration() {
        return validDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

}
