package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LiveParameter implements Serializable {
    private int frame;
    private int captureWidth;
    private int captureHeight;
    private String maxRate;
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
