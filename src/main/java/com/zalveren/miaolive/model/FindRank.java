/*
 * Describes one rank shortcut: its type and resource ids, plus a rankTitleRes string.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FindRank implements Serializable {
    private int type;
    /**
     * A String, unlike the int ids, and set by neither constructor, so it stays null here.
     */
    private String rankTitleRes;
    /** Icon and title (string resource) of the rank shortcut on the discovery page. */
    private int iconRes;
    private int titleRes;

    /**
     * Leaves every field at its default: ids and type are 0, and rankTitleRes is null.
     */
    public FindRank() {
    }

    public FindRank(int iconRes, int titleRes, int type) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getType() {
        return type;
    }

    public String getRankTitleRes() {
        return rankTitleRes;
    }

}
