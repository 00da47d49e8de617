package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LuckyWin implements Serializable {
    private int winCount;
    private int fromUserIdx;
    private int toUserIdx;
    private int giftId;

    public int getWinCount() {
        return winCount;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

}
