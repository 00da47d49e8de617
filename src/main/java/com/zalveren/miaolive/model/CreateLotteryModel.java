/*
 * Collects the settings for creating a lottery: anchor, deposit, duration, name, chat text, range,
 * reward and gift counts, and entry condition. It has no logic, and every field has a getter and
 * setter. Until set, ints read as 0 and strings as null, which for condition and subCondition
 * means the 0 case noted in their comments.
 */
package com.zalveren.miaolive.model;

public class CreateLotteryModel {

    /**
     * Fields have no access modifier, so classes in this package can also read and write them
     * directly, bypassing the setters.
     */
    int anchorIdx;
    int depositCoin;
    int lotteryDuration;
    String lotteryName;
    String chatContent;

    int lotteryRange;

    /**
     * No check links rewardCount, rewardAmount or depositCoin; any value, negative included, is
     * stored as given.
     */
    int rewardCount;
    int rewardAmount;

    /**
     * giftId and giftNum are kept alongside the reward fields, and nothing here chooses between
     * the two by rewardType.
     */
    int  giftId;
    int giftNum;

    int rewardType;

    public int getLotteryRange() {
        return lotteryRange;
    }

    public void setLotteryRange(int lotteryRange) {
        this.lotteryRange = lotteryRange;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    int  condition; /*0为  无条件*/
    int  subCondition;/* 0为 无*/

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public void setSubCondition(int subCondition) {
        this.subCondition = subCondition;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getDepositCoin() {
        return depositCoin;
    }

    public void setDepositCoin(int depositCoin) {
        this.depositCoin = depositCoin;
    }

    public int getLotteryDuration() {
        return lotteryDuration;
    }

    public void setLotteryDuration(int lotteryDuration) {
        this.lotteryDuration = lotteryDuration;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }
}
