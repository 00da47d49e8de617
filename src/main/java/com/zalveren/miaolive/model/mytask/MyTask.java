/*
 * Holds the data of a task screen. That covers sign-in state (the current sign, a sign info and a
 * list of days) and the daily tasks, grouped by section name in taskMap. It also holds the task
 * type list and a flag for the whole daily set. EveryDayTask implements MultiTypeItem, so one list
 * can mix task rows with section title rows.
 */
package com.zalveren.miaolive.model.mytask;

import com.zalveren.miaolive.base.MultiTypeItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MyTask implements Serializable {
    private SignInfo signInfo;
    /**
     * Keys are section names, and each list holds that section's tasks. Nothing in this class
     * creates the map, so it can be null.
     */
    private Map<String, List<EveryDayTask>> taskMap;
    private List<TaskType> taskType;
    private boolean dailyTaskWhole;
    private SignInfo currentSign;
    private List<SignInfo> signInfos;

    /** A task row (item type 1) or, made with a section name, the title row above its tasks (type 2). */
    public static class EveryDayTask implements Serializable, MultiTypeItem {
        private int coin;
        private int taskStatus;
        /**
         * id, task_status, picUrl, name, content, title and type are public and can be written
         * directly. task_status is a separate field from taskStatus, and setTaskStatus writes only
         * taskStatus.
         */
        public int id;
        private boolean sign;
        private String jump;
        public int task_status;
        public String picUrl;
        public String name;
        public String content;
        public String title;
        public int type;

        public EveryDayTask() {
        }

        /**
         * Private and set only by the section-name constructor, so rows built with the no-arg
         * constructor report item type 1.
         */
        private boolean titleRow;

        public EveryDayTask(String sectionName) {
            this.name = sectionName;
            this.titleRow = true;
        }

        @Override
        public int getItemType() {
            return titleRow ? 2 : 1;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getCoin() {
            return coin;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public int getId() {
            return id;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public boolean isSign() {
            return sign;
        }

        public String getJump() {
            return jump;
        }

    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public Map<String, List<EveryDayTask>> getTaskMap() {
        return taskMap;
    }

    public List<TaskType> getTaskType() {
        return taskType;
    }

    public boolean isDailyTaskWhole() {
        return dailyTaskWhole;
    }

    public SignInfo getCurrentSign() {
        return currentSign;
    }

    public List<SignInfo> getSignInfos() {
        return signInfos;
    }

}
