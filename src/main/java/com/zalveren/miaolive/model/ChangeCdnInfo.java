/*
 * Serializable stream switch record holding an rtmpId and an rtmpUrl; only the URL has a setter,
 * so it can be replaced after reading.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ChangeCdnInfo implements Serializable {
    private int rtmpId;
    private String rtmpUrl;

    public int getRtmpId() {
        return rtmpId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

}
