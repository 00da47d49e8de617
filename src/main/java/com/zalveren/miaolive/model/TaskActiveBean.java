/*
 * One task entry with a type, id, status, unlock value, icon and description. unlock is the only
 * field with a setter, so it is the one value callers can change after the object is built.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TaskActiveBean implements Serializable {
    private int taskType;
    private int unlock;
    private int status;
    private int taskid;
    private String icon;
    private String description;

    public int getTaskType() {
        return taskType;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskid() {
        return taskid;
    }

    public int getUnlock() {
        return unlock;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

}
