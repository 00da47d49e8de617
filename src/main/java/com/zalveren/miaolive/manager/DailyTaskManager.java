package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.mytask.MyTask;

/**
 * The daily task state shown by the room's task icon; it is the task list of
 * {@link TaskManager}.
 */
public class DailyTaskManager {

    private static final DailyTaskManager INSTANCE = new DailyTaskManager();

    public static DailyTaskManager getInstance() {
        return INSTANCE;
    }

    private DailyTaskManager() {
    }

    public MyTask getTaskInfo() {
        return TaskManager.getInstance().getMyTask();
    }
}
