package com.zalveren.miaolive.model;

import java.io.Serializable;

public class DrawLotteryResultModel implements Serializable {
    private long lotId;

    public long getLotId() {
        return lotId;
    }

}
