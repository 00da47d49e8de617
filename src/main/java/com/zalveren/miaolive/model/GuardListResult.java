package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardListResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /** The counts of the guard tabs: whom the user guards, and who guards the user. */
    public static class Data implements Serializable {
        private int myGuardNum;
        private int guardMeNum;

        public int getMyGuardNum() {
            return myGuardNum;
        }

        public int getGuardMeNum() {
            return guardMeNum;
        }
    }

}
