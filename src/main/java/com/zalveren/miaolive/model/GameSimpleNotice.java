/*
 * Holds one read-only text notice, which stays null until it is filled from outside.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GameSimpleNotice implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

}
