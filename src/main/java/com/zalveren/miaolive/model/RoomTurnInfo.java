package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RoomTurnInfo implements Serializable {
    private int type;
    private LotteryDrawModel model;

    public RoomTurnInfo() {
    }

    public RoomTurnInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public LotteryDrawModel getModel() {
        return model;
    }

    public void setModel(LotteryDrawModel model) {
        this.model = model;
    }

    public void setType(int type) {
        this.type = type;
    }

}
