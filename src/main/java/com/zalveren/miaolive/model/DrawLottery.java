/*
 * Gathers the settings of a room lottery: gift and count, condition and sub-condition, chat
 * content, range, name, reward count, amount and type, anchor, deposit and duration. Most values
 * have setters. anchorIdx, nMode and depositCoin have getters only, and type is a public field
 * read and written directly. Java serialization of the whole object also needs its Gift to be
 * serializable.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class DrawLottery implements Serializable {
    private Gift currentGift;
    private int giftNum;
    private int condition;
    private String chatContent;
    private int lotteryRange;
    private String lotteryName;
    private int rewardCount;
    private int nMode;
    private int rewardAmount;
    private int rewardType;
    private int anchorIdx;
    private int subCondition;
    private int giftId;
    private int depositCoin;
    private int lotteryDuration;
    /**
     * Public and without accessors; callers set and read it directly.
     */
    public int type;

    public Gift getCurrentGift() {
        return currentGift;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getCondition() {
        return condition;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setLotteryRange(int lotteryRange) {
        this.lotteryRange = lotteryRange;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getnMode() {
        return nMode;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getDepositCoin() {
        return depositCoin;
    }

    public int getLotteryDuration() {
        return lotteryDuration;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    /**
     * giftId and currentGift are set separately, and nothing here ties one to the other, so a
     * caller changing the gift must set both.
     */
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setCurrentGift(Gift currentGift) {
        this.currentGift = currentGift;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setSubCondition(int subCondition) {
        this.subCondition = subCondition;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public void setLotteryDuration(int lotteryDuration) {
        this.lotteryDuration = lotteryDuration;
    }
}
