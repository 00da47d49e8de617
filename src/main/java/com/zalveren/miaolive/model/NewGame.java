package com.zalveren.miaolive.model;

import java.io.Serializable;

public class NewGame implements Serializable {
    private float game_ratio;
    private int game_id;
    private int anchorIdx;
    private String game_name;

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

}
