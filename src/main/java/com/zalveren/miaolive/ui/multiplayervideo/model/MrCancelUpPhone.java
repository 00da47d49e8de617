package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

/**
 * A user withdrew the request to go on the mic (31019). Packet: nUserIdx int.
 */
public class MrCancelUpPhone implements Serializable {

    private int nUserIdx;

    public int getNUserIdx() {
        return nUserIdx;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }
}
