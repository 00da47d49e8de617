/*
 * Describes one reward: a type, a coin amount, a cash type, the task id it belongs to and a text.
 * Values come only from the five-argument constructor because there are no setters. The no-arg
 * constructor leaves the numbers 0 and describe null.
 */
package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

public class Reward implements Serializable {
    private int type;
    private int coin;
    private int cashType;
    private int taskId;
    private String describe;

    public Reward() {
    }

    public Reward(int type, int coin, int cashType, int taskId, String describe) {
        this.type = type;
        this.coin = coin;
        this.cashType = cashType;
        this.taskId = taskId;
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public int getCoin() {
        return coin;
    }

    public int getCashType() {
        return cashType;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getDescribe() {
        return describe;
    }

}
