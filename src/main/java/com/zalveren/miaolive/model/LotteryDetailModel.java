/*
 * Immutable snapshot of one lottery's details. The seventeen-argument constructor fills every
 * field and the getters read them back, with no setters. An instance made with the no-argument
 * constructor keeps Java defaults: 0 for each int and null for each String.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LotteryDetailModel implements Serializable {
    /**
     * Keeps the range code exactly as received, with no check against the documented values.
     */
    private int lotteryRange;
    private int rewardType;
    private int rewardAmount;
    private int rewardCount;
    private int lotteryId;
    private int condition;
    private int subCondition;
    private String conditionText;
    private String content;
    private int giftNum;
    private String giftName;
    private int joinNum;
    private int winNum;
    private String lotteryName;
    /**
     * After the no-argument constructor this reads 0, not -1, so such an instance does not report
     * the not-drawn state.
     */
    private int state;
    /**
     * Both times are plain strings, stored without parsing or format checks.
     */
    private String createTime;
    private String drawTime;

    /**
     * Leaves every field at its Java default, so a caller must not treat the result as a real
     * lottery.
     */
    public LotteryDetailModel() {
    }

    /**
     * A lottery as shown on its detail screen: range (1 room, 2/3 site), reward type, amount and
     * count, id, join condition and sub-condition with their text, the custom prize text, gift
     * count and name, joined and won counts, name, state (-1 not drawn yet), created and draw time.
     */
    public LotteryDetailModel(int lotteryRange, int rewardType, int rewardAmount, int rewardCount, int lotteryId, int condition, int subCondition, String conditionText, String content, int giftNum, String giftName, int joinNum, int winNum, String lotteryName, int state, String createTime, String drawTime) {
        // Each argument is stored unchanged in parameter order, with no validation. Many
        // neighbouring parameters are ints (rewardType, rewardAmount, rewardCount, lotteryId,
        // condition, subCondition), so a call with two of them swapped still compiles and silently
        // stores wrong values.
        this.lotteryRange = lotteryRange;
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
        this.rewardCount = rewardCount;
        this.lotteryId = lotteryId;
        this.condition = condition;
        this.subCondition = subCondition;
        this.conditionText = conditionText;
        // Kept apart from conditionText: content holds the prize text, conditionText describes the
        // join condition.
        this.content = content;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.joinNum = joinNum;
        this.winNum = winNum;
        this.lotteryName = lotteryName;
        this.state = state;
        this.createTime = createTime;
        this.drawTime = drawTime;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public int getCondition() {
        return condition;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public String getConditionText() {
        return conditionText;
    }

    public String getContent() {
        return content;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDrawTime() {
        return drawTime;
    }

}
