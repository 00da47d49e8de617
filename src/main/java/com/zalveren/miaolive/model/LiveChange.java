package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LiveChange implements Serializable {
    private int anchorIdx;
    private String liveUrl;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

}
