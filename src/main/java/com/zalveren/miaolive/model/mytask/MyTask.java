package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MyTask implements Serializable {
    private SignInfo signInfo;
    private Map<String, List<EveryDayTask>> taskMap;
    private List<TaskType> taskType;
    private boolean dailyTaskWhole;
    private SignInfo currentSign;
    private List<SignInfo> signInfos;

    public static class EveryDayTask implements Serializable {
        private int coin;
        private int taskStatus;
        public int id;
        private boolean sign;
        private int jump;
        public int task_status;
        public String picUrl;
        public String name;
        public String content;
        public String title;
        public int type;

        public EveryDayTask() {
        }

        public EveryDayTask(int coin) {
            this.coin = coin;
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

        public int getJump() {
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
