/*
 * Pairs a task type code with a title. Neither has a setter.
 */
package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

public class TaskType implements Serializable {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

}
