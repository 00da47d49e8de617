/*
 * Serializable, read-only activity entry: a URL, picture, name and a state held both as an int and
 * as the text stateName, with no setters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ActiveData implements Serializable {
    private String activeURL;
    private String picture;
    private String name;
    private String stateName;
    private int state;

    public String getActiveURL() {
        return activeURL;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getStateName() {
        return stateName;
    }

    public int getState() {
        return state;
    }

}
