/*
 * A task list answer with unlocked, complete, total and reset-day counts, the tasks as a list of
 * inner lists, and an int array of per-item complete counts. The getters return the stored list
 * and array themselves, so changes made through them alter this object.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class TaskActiveListData implements Serializable {
    private int unlocked;
    private int completeCount;
    private int total;
    private int resetDays;
    private List<List<TaskActiveBean>> list;
    private int[] completeCountItem;

    public int getUnlocked() {
        return unlocked;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getTotal() {
        return total;
    }

    public int getResetDays() {
        return resetDays;
    }

    public List<List<TaskActiveBean>> getList() {
        return list;
    }

    public int[] getCompleteCountItem() {
        return completeCountItem;
    }

}
