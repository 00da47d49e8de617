/*
 * Describes the lottery setup options from the server as two lists. Each reward type has a minimum
 * amount and a maximum number of winners. Each config entry has an id, a title and a list of
 * options, and each option has an id, a label and a content string. Every getter returns its field
 * unchanged, so a list the source did not supply comes back null, not empty.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class LotteryParamsModel implements Serializable {
    private List<RewardTypesModel> rewardTypes;
    private List<ConfigModel> config;

    public static class ConfigModel implements Serializable {
        private int cId;
        private String cTitle;
        /**
         * The fully qualified type is the same OptionsModel nested just below.
         */
        private List<LotteryParamsModel.ConfigModel.OptionsModel> options;

        public static class OptionsModel implements Serializable {
            private int optionId;
            private String labelName;
            /** Option value from the server, e.g. "99", the most gifts a gift condition allows. */
            private String labelContent;

            public int getOptionId() {
                return optionId;
            }

            public String getLabelName() {
                return labelName;
            }

            public String getLabelContent() {
                return labelContent;
            }

        }

        public int getCId() {
            return cId;
        }

        public String getCTitle() {
            return cTitle;
        }

        public List<LotteryParamsModel.ConfigModel.OptionsModel> getOptions() {
            return options;
        }

    }

    public static class RewardTypesModel implements Serializable {
        private int rewardType;
        /**
         * The minimum amount arrives as a String, while the people limit below is an int.
         */
        private String minAmount;
        private int maxPeopleNum;

        public int getRewardType() {
            return rewardType;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public int getMaxPeopleNum() {
            return maxPeopleNum;
        }

    }

    public List<RewardTypesModel> getRewardTypes() {
        return rewardTypes;
    }

    public List<ConfigModel> getConfig() {
        return config;
    }

}
