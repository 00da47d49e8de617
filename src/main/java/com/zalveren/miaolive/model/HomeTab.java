/*
 * Holds a tab id and a tab icon string, both read-only here.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class HomeTab implements Serializable {
    private String tabIcon;
    private int tabid;

    public String getTabIcon() {
        return tabIcon;
    }

    public int getTabid() {
        return tabid;
    }

}
