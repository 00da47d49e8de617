package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Popup implements Serializable {
    private boolean show;
    private String imageUrl;
    private int adtype;
    private String contents;
    private int cutTime;

    public boolean isShow() {
        return show;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getContents() {
        return contents;
    }

    public int getCutTime() {
        return cutTime;
    }

}
