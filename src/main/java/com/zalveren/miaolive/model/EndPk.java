package com.zalveren.miaolive.model;

import java.io.Serializable;

public class EndPk implements Serializable {
    private int nFromUserIdx;
    private int nToUserIdx;
    private int nOrderId;

    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public int getnOrderId() {
        return nOrderId;
    }

}
