package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.mytask.MyTask;

/**
 * The signed-in user's task list (daily tasks and sign-in), as last received from the server.
 * Until one arrives an empty task list is answered, so callers can read it at any time.
 */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    private MyTask task;
    private int signDay;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    private TaskManager() {
    }

    public synchronized boolean hasTask() {
        return task != null;
    }

    public synchronized void setMyTask(MyTask task) {
        this.task = task;
    }

    /**
     * The received task list, or an empty one.
     */
    public synchronized MyTask getMyTask() {
        if (task == null) {
            return new MyTask();
        }
        return task;
    }

    /**
     * The received task list, or null (Kotlin callers read it as {@code task}).
     */
    public synchronized MyTask getTask() {
        return task;
    }

    public MyTask getTaskInfo() {
        return getMyTask();
    }

    /**
     * Days signed in a row, as the last sign-in reply reported.
     */
    public synchronized int getSignDay() {
        return signDay;
    }

    public synchronized void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public synchronized void clear() {
        task = null;
        signDay = 0;
    }
}
