package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Who got how much of a red packet (JSON): the members and the packet's totals.
 */
public class RedPacketLuck implements Serializable {

    private List<MemberLuck> list;
    private LuckResult result;

    public List<MemberLuck> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public LuckResult getResult() {
        return result;
    }

    /** One member's share. */
    public static class MemberLuck implements Serializable {
        private int useridx;
        private String myname;
        private String smallpic;
        private long total;
        private boolean isHeat;

        public int getUseridx() {
            return useridx;
        }

        public String getMyname() {
            return myname;
        }

        public String getSmallpic() {
            return smallpic;
        }

        /** The cash this member got. */
        public long getTotal() {
            return total;
        }

        /** True for the member with the biggest share. */
        public boolean isHeat() {
            return isHeat;
        }

        public void setHeat(boolean heat) {
            isHeat = heat;
        }
    }

    /** The packet's totals: how many shares were taken, the cash in all and the shares left. */
    public static class LuckResult implements Serializable {
        private int redCount;
        private int redCash;
        private int remainNum;

        public int getRedCount() {
            return redCount;
        }

        public int getRedCash() {
            return redCash;
        }

        public int getRemainNum() {
            return remainNum;
        }
    }
}
