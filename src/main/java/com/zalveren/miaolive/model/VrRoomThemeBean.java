/*
 * Serializable read-only theme entry: an int id, a theme name and an image URL string, each 0 or
 * null unless set from outside the class.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class VrRoomThemeBean implements Serializable {
    private int id;
    private String themeName;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
