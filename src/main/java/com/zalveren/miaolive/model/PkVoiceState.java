/*
 * A mutable pair of a status code and a user idx, set and read through plain setters and getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkVoiceState implements Serializable {
    private int status;
    private int userIdx;

    public int getStatus() {
        return status;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
