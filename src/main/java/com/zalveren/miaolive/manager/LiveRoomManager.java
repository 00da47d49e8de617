package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;

/**
 * State of the live room the user is in: the room mode and the user's own entry in the room.
 * release() drops it when the room is left.
 */
public class LiveRoomManager {

    private static LiveRoomManager instance;

    private int mode;
    private RoomUser selfUser;

    public static synchronized LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    private LiveRoomManager() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public RoomUser getSelfUser() {
        return selfUser;
    }

    public void setSelfUser(RoomUser selfUser) {
        this.selfUser = selfUser;
    }
}
