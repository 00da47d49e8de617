package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TimeNum implements Serializable {

    /** Lock time in minutes. */
    private int timeNumber;
    /** 2 marks the entry selected by default. */
    private int defaultId;

    public int getTimeNumber() {
        return timeNumber;
    }

    public int getDefaultId() {
        return defaultId;
    }
}
