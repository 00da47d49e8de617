package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ShareTask implements Serializable {
    private int totalCount;
    private String sharedCount;
    private long nextShareTime;

    public int getTotalCount() {
        return totalCount;
    }

    public String getSharedCount() {
        return sharedCount;
    }

    public long getNextShareTime() {
        return nextShareTime;
    }

}
