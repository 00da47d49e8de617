package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LotteryRecordModel implements Serializable {

    public static class ResultBean implements Serializable {
        private int reward_Type;
        private String reward_Amount;
        private int status;
        private String nickName;

        public int getReward_Type() {
            return reward_Type;
        }

        public String getReward_Amount() {
            return reward_Amount;
        }

        public int getStatus() {
            return status;
        }

        public String getNickName() {
            return nickName;
        }

    }

}
