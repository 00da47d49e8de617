package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardRecordInfo implements Serializable {
    private long time;

    public long getTime() {
        return time;
    }

}
