/*
 * Read-only record of one activity entry: add time, title, link, image URL and an ad state code.
 * The class has no way to set them, so from its own code they stay null or 0.
 */
package com.zalveren.miaolive.model.im;

import java.io.Serializable;

public class ActiveCenterData implements Serializable {
    private String addTime;
    private String title;
    private String link;
    private String imageUrl;
    private int adState;

    public String getAddTime() {
        return addTime;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAdState() {
        return adState;
    }

}
