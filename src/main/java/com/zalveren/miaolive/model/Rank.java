/*
 * Ranking entry that adds anchor grade, family level, follow and fan counts, a contribution sum
 * and a wallet balance to the fields it inherits from Follow.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class Rank extends Follow {

	// 主播数据
    private int grade; // 主播等级
    /**
     * grade and level carry no annotation, so Gson matches them to JSON keys of the same names.
     */
    private int level; // 家庭等级

    // 关注数
    @SerializedName("friendnum")
    private int friendNum;
    // 粉丝数
    @SerializedName("fansnum")
    private int fansNum;
    // 贡献值
    @SerializedName("sumprice")
    private long contribution;
    
    /**
     * 钱包余额
     */
    private long cash;
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getFriendNum() {
		return friendNum;
	}
	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}
	public int getFansNum() {
		return fansNum;
	}
	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
	/**
	 * Holds the value of JSON key sumprice, kept as a long like cash.
	 */
	public long getContribution() {
		return contribution;
	}
	public void setContribution(long contribution) {
		this.contribution = contribution;
	}
	public long getCash() {
		return cash;
	}
	public void setCash(long cash) {
		this.cash = cash;
	} 
}
