/*
 * Holds one read-only position string, which stays null until it is filled from outside.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class HotCity implements Serializable {
    private String position;

    public String getPosition() {
        return position;
    }

}
