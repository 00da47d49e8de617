package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The VIP expiry notice (JSON): the VIP level and the days left.
 */
public class VIPExpired implements Serializable {

    private int vipLevel;
    private int remainDays;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }
}
