/*
 * Game-room state read through getters: whether the room is a game room, its url, its game id and
 * whether loading succeeded.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RoomGame implements Serializable {
    private boolean gameRoom;
    private boolean loadSuccess;
    private String url;
    private int gameId;

    public boolean isGameRoom() {
        return gameRoom;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public String getUrl() {
        return url;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * The load flag is the only field with a setter; no code in this class writes the other three.
     */
    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

}
