/*
 * Current lottery state for a room, or an error marker. The boolean constructor builds the error
 * form, and the getters read the rest.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LotteryStationModel implements Serializable {
    private boolean error;
    private int countdown;
    private String lotName;
    private int rewardType;
    /**
     * The amount is a String here but an int in LotteryDetailModel.
     */
    private String rewardAmount;
    private int rewardCount;
    private String chatContent;
    private int condition;
    private int subCondition;
    private String giftName;
    private int giftNum;

    public LotteryStationModel() {
    }

    /**
     * Sets only the flag. Countdown, the amounts and the conditions stay 0 and the strings stay
     * null, so callers should check isError before reading any other getter.
     */
    public LotteryStationModel(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getLotName() {
        return lotName;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public String getChatContent() {
        return chatContent;
    }

    public int getCondition() {
        return condition;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

}
