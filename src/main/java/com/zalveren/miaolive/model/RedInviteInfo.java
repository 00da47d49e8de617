/*
 * Wraps a single InviteInfoBean in one field, so the outer object is an envelope around invite
 * counts, limits and money figures.
 */
package com.zalveren.miaolive.model;

public class RedInviteInfo {

    private InviteInfoBean inviteInfo;

    public InviteInfoBean getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(InviteInfoBean inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    /**
     * Declared static, so it can be created without an enclosing RedInviteInfo, unlike the inner
     * classes of MlAnchorInfo.
     */
    public static class InviteInfoBean {

        private int useridx;
        private int invitedNum;
        private int rewardCash;
        /**
         * myWallet is a float while rewardCash is an int, so only the wallet holds fractional
         * amounts, subject to float rounding.
         */
        private float myWallet;
        private int remainNum;
        /**
         * remainNum and limitNum are stored as given, and nothing here keeps remainNum within
         * limitNum.
         */
        private int limitNum;

        public int getUseridx() {
            return useridx;
        }

        public void setUseridx(int useridx) {
            this.useridx = useridx;
        }

        public int getInvitedNum() {
            return invitedNum;
        }

        public void setInvitedNum(int invitedNum) {
            this.invitedNum = invitedNum;
        }

        public int getRewardCash() {
            return rewardCash;
        }

        public void setRewardCash(int rewardCash) {
            this.rewardCash = rewardCash;
        }

        public float getMyWallet() {
            return myWallet;
        }

        public void setMyWallet(float myWallet) {
            this.myWallet = myWallet;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }
    }
}
