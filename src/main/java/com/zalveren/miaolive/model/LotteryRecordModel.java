/*
 * One page of lottery records: the total page count and the list of entries on this page. Each
 * entry is a reward type, a reward amount kept as text, a status and a nickname.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class LotteryRecordModel implements Serializable {

    private int totalPage;
    /**
     * Returned unchanged by getResult, so it is null, not empty, when the source had no result
     * list.
     */
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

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
