package com.zalveren.miaolive.model;

import java.io.Serializable;

public class FindRank implements Serializable {
    private int type;
    private String rankTitleRes;

    public int getType() {
        return type;
    }

    public String getRankTitleRes() {
        return rankTitleRes;
    }

}
