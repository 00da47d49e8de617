package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LiveParameter implements Serializable {
    // the push's capture size and video rate (kbps) unless told otherwise; frame 0 takes the
    // streamer's own default
    private int frame;
    private int captureWidth = 1280;
    private int captureHeight = 720;
    private String maxRate = "1200";
    private static LiveParameter instance;

    public int getFrame() {
        return frame;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public static synchronized LiveParameter getInstance() {
        if (instance == null) instance = new LiveParameter();
        return instance;
    }

}
