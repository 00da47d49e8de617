/*
 * Holds one contact entry, with line, weiXin and name strings plus an int id, all read through
 * getters with no setters here.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class CustomContact implements Serializable {
    private String line;
    private String weiXin;
    private String name;
    private int id;

    public String getLine() {
        return line;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
