package com.zalveren.miaolive.model;

import java.io.Serializable;

public class HomeBarrageData implements Serializable {
    private int anchoridx;
    private String szPhoto;
    private String content;

    public int getAnchoridx() {
        return anchoridx;
    }

    public String getSzPhoto() {
        return szPhoto;
    }

    public String getContent() {
        return content;
    }

}
