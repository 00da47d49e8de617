/*
 * A mutable record tying a user to a lottery id with an int status. lotId is a long, the same type
 * DrawLotteryResultModel reads for its lotId. Every field has both a setter and a getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class DrawLotReward implements Serializable {
    private int userIdx;
    private long lotId;
    private int status;

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public long getLotId() {
        return lotId;
    }

    public int getStatus() {
        return status;
    }

}
