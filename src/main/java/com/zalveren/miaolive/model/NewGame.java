package com.zalveren.miaolive.model;

import java.io.Serializable;

public class NewGame implements Serializable {
    private float game_ratio;
    private int game_id;
    private int anchorIdx;
    private String game_name;
    private String game_url;
    private String game_imgUrl;
    /** 0: a room (half-screen) game; otherwise a voice-room game started over the socket. */
    private int isVoiceGame;
    /** How the in-room game panel opens this game: a GameFragment.GameType (typed Object so that this model does not depend on the screen). */
    private Object gameType;

    public NewGame() {
    }

    public NewGame(Object gameType) {
        this.gameType = gameType;
    }

    public Object getGameType() {
        return gameType;
    }

    public void setGameType(Object gameType) {
        this.gameType = gameType;
    }

    public float getGame_ratio() {
        return game_ratio;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_ratio(float game_ratio) {
        this.game_ratio = game_ratio;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getGame_imgUrl() {
        return game_imgUrl;
    }

    public int getIsVoiceGame() {
        return isVoiceGame;
    }

}
