/*
 * The outer class has no fields and only scopes the nested ResultBean, which is one read-only row
 * with a limit time, a nickname and a reward amount.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LotteryCenterModel implements Serializable {

    public static class ResultBean implements Serializable {
        private int limitTime;
        private String nickName;
        /**
         * The amount is kept as a String, unlike LotteryDetailModel's int rewardAmount, so it
         * needs parsing before any arithmetic.
         */
        private String reward_Amount;

        public int getLimitTime() {
            return limitTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReward_Amount() {
            return reward_Amount;
        }

    }

}
