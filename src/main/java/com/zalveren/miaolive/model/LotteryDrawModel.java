/*
 * Holds one lottery decoded from a binary buffer at fixed offsets, plus client-side join counters
 * that only setters change. The constructor stamps the time of receipt, and getRemainTime uses it
 * to count the server's remaining seconds down locally.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

//抽奖实体
public class LotteryDrawModel implements Serializable {

    private int lotteryRange; // 抽奖范围
    private int remainTime; // 剩余时间
    private int rewardType; // 奖励类型
    private int condition; // 对方收到 限制人的ID 主播收到  在线/非粉丝/用户等级以上
    private int subCondition; // 校验条件
    private int rewardCount; // 奖励数量
    private int rewardAmount; // 奖励总金额
    private int giftId;
    private int giftNum; // 礼物数量
    private int anchorIdx; // 创建抽奖者的IDX
    private int depositCoin; // 剩余奖金
    private String lotteryName; // 抽奖名称 主播收到的
    private String chatContent; // 抽奖信息 主播收到的
    private String nickName; // 创建人昵称 对方/主播收到的
    private String giftName;
    private long lotId; // 抽奖ID

    /**
     * Like join, myJoinNum and allnum, this is not read from the buffer; it stays 0 or false until
     * its setter runs.
     */
    private int joinNum;  //正常开奖 参加抽奖的数量

    /**
     * 抽奖模式
     * 0:正常开奖 1:手动开奖 2:全部返还  3:秒杀模式
     */
    private int nMode;

    // 是否已经参加抽奖
    private boolean join;
    // 我自己已经抽奖的次数
    private int myJoinNum;
    // 所有人参加抽奖次数
    private int allnum;

    //获取抽奖结果会用到  接收到该数据的时间戳
    private long receiveTime;

    /**
     * Reads eleven ints at 0 to 40 and four 64-byte strings at 44 to 299. It then reads the long
     * lotId at 300 (eight bytes) and nMode at 308, so the buffer must hold at least 312 bytes.
     */
    public LotteryDrawModel(byte[] buffer){
        lotteryRange = ByteUtils.readInt(buffer,0);
        remainTime = ByteUtils.readInt(buffer,4);
        rewardType = ByteUtils.readInt(buffer,8);
        condition = ByteUtils.readInt(buffer,12);
        subCondition = ByteUtils.readInt(buffer,16);
        rewardCount = ByteUtils.readInt(buffer,20);
        rewardAmount = ByteUtils.readInt(buffer,24);
        giftId = ByteUtils.readInt(buffer,28);
        giftNum = ByteUtils.readInt(buffer,32);
        anchorIdx = ByteUtils.readInt(buffer,36);
        depositCoin = ByteUtils.readInt(buffer,40);
        lotteryName = ByteUtils.readString(buffer,44,64);
        chatContent = ByteUtils.readString(buffer,108,64);
        nickName = ByteUtils.readString(buffer,172,64);
        giftName = ByteUtils.readString(buffer,236,64);
        lotId = ByteUtils.readLong(buffer,300);
        nMode = ByteUtils.readInt(buffer,308);
        // Taken after decoding so the countdown starts when this object is built; as a
        // Serializable field it is also copied, so a deserialized instance keeps counting from the
        // original receipt.
        receiveTime = System.currentTimeMillis();
    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getDepositCoin() {
        return depositCoin;
    }

    public void setDepositCoin(int depositCoin) {
        this.depositCoin = depositCoin;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public long getLotId() {
        return lotId;
    }

    /**
     * Takes an int, which is widened to the long field.
     */
    public void setLotId(int lotId) {
        this.lotId = lotId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    public void setLotteryRange(int lotteryRange) {
        this.lotteryRange = lotteryRange;
    }

    public int getMyJoinNum() {
        return myJoinNum;
    }

    public void setMyJoinNum(int myJoinNum) {
        this.myJoinNum = myJoinNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Subtracts whole elapsed seconds from the received value and clamps at zero. Example:
     * remainTime 60, received 25.4 s ago, gives subTime 25 (integer division truncates) and
     * returns 35; after 61 s it returns 0.
     */
    public long getRemainTime() {
        long nowTime = System.currentTimeMillis();
        long subTime = (nowTime - receiveTime) / 1000;
        long remainSecond = remainTime - subTime;
        return remainSecond <= 0 ? 0 : remainSecond;
    }

    /**
     * Does not reset receiveTime, so a new value is still counted down from when the object was
     * first built.
     */
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public void setSubCondition(int subCondition) {
        this.subCondition = subCondition;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public int getnMode() {
        return nMode;
    }

    public void setnMode(int nMode) {
        this.nMode = nMode;
    }

    /**
     * Prints the raw remainTime as received, not the countdown, and leaves out nMode, join,
     * myJoinNum, allnum and receiveTime.
     */
    @Override
    public String toString() {
        return "LotteryDrawModel{" +
                "lotteryRange=" + lotteryRange +
                ", remainTime=" + remainTime +
                ", rewardType=" + rewardType +
                ", condition=" + condition +
                ", subCondition=" + subCondition +
                ", rewardCount=" + rewardCount +
                ", rewardAmount=" + rewardAmount +
                ", giftId=" + giftId +
                ", giftNum=" + giftNum +
                ", anchorIdx=" + anchorIdx +
                ", depositCoin=" + depositCoin +
                ", lotteryName='" + lotteryName + '\'' +
                ", chatContent='" + chatContent + '\'' +
                ", nickName='" + nickName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", lotId=" + lotId +
                ", joinNum=" + joinNum +
                '}';
    }
}
