package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Serializable read-only record of a voice anchor entry: user and lucky indices, server and room
 * ids, names, picture strings, a gps string, level, grade and charm value.
 */
public class VoiceAnchorItem implements Serializable {
    /**
     * There is no constructor or setter, so every field keeps its default (0 for ints, null for
     * strings) unless something outside the class writes it.
     */
    private int useridx;
    private String bigPic;
    private String myName;
    /**
     * gps is kept as a plain String, so any reading of it as a location is left to callers.
     */
    private String gps;
    private int luckyidx;
    private int serverId;
    private String roomName;
    private int level;
    private int grade;
    private int charmValue;
    private int roomId;
    private String roomPic;

    public int getUseridx() {
        return useridx;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getMyName() {
        return myName;
    }

    public String getGps() {
        return gps;
    }

    public int getLuckyidx() {
        return luckyidx;
    }

    public int getServerId() {
        return serverId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomPic() {
        return roomPic;
    }

}
