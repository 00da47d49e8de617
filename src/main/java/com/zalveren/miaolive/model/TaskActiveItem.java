/*
 * Pairs a normal task and a luxury task in one row, with a previous state and a completed count.
 * All four fields have setters, so a row can be built and changed piece by piece.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TaskActiveItem implements Serializable {
    private TaskActiveBean taskNormal;
    private TaskActiveBean taskLuxury;
    private int preState;
    private int completeNum;

    public void setTaskNormal(TaskActiveBean taskNormal) {
        this.taskNormal = taskNormal;
    }

    public void setTaskLuxury(TaskActiveBean taskLuxury) {
        this.taskLuxury = taskLuxury;
    }

    public void setPreState(int preState) {
        this.preState = preState;
    }

    public TaskActiveBean getTaskNormal() {
        return taskNormal;
    }

    public TaskActiveBean getTaskLuxury() {
        return taskLuxury;
    }

    public int getPreState() {
        return preState;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

}
