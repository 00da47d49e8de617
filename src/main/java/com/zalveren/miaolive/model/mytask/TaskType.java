package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

public class TaskType implements Serializable {
    private int title;
    private int type;

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

}
