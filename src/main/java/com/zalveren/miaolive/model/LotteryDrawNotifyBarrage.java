/*
 * Mutable notice of a lottery draw for a room. It holds the room id, anchor index, server id, a
 * name and a lottery info string. Each setter stores its value as given, and unset ints read 0
 * while unset strings read null.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LotteryDrawNotifyBarrage implements Serializable {
    private int roomId;
    private int anchorIdx;
    private int serverId;
    private String name;
    /**
     * The info is kept as a single opaque string, and the class never parses it.
     */
    private String lotteryInfo;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLotteryInfo(String lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public int getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getLotteryInfo() {
        return lotteryInfo;
    }

}
