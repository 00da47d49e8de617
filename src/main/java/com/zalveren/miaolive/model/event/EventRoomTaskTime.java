/*
 * Wraps a single int countdown value that starts at zero, is always overwritten by the
 * constructor, and can be changed later through the setter.
 */
package com.zalveren.miaolive.model.event;

/**
 * 直播间任务弹框倒计时 时间通知
 */
public class EventRoomTaskTime {
    private int roomTaskTime = 0;

    public EventRoomTaskTime(int roomTaskTime) {
        this.roomTaskTime = roomTaskTime;
    }

    public int getRoomTaskTime() {
        return roomTaskTime;
    }

    public void setRoomTaskTime(int roomTaskTime) {
        this.roomTaskTime = roomTaskTime;
    }
}
