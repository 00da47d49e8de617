/*
 * One menu entry with a link, a title and an icon string, with getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RankingMenu implements Serializable {
    private String linkUrl;
    private String title;
    private String icon;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

}
