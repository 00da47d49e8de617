/*
 * Keeps three unread counters, which can be set together through the constructor or one by one,
 * and sums them into a single badge value.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Unread counts of the system message tabs: system notices, lottery messages and activities.
 */
public class SysMessageRedDot implements Serializable {

    private int systemCount;
    private int lotteryCount;
    private int activeCount;

    /**
     * Leaves all three counts at 0, so getTotal() returns 0.
     */
    public SysMessageRedDot() {
    }

    public SysMessageRedDot(int systemCount, int lotteryCount, int activeCount) {
        this.systemCount = systemCount;
        this.lotteryCount = lotteryCount;
        this.activeCount = activeCount;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public int getTotal() {
        // Plain int addition: counts 3, 0 and 2 give 5. A negative count lowers the sum, and a sum
        // past Integer.MAX_VALUE wraps around.
        return systemCount + lotteryCount + activeCount;
    }
}
