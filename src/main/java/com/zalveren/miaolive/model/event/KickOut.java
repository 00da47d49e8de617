/*
 * Records who removed whom: the acting user's idx and the removed user's idx. Both are fixed at
 * construction, and both are 0 with the no-arg constructor.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class KickOut implements Serializable {
    private int fromIdx;
    private int kickOutIdx;

    public KickOut() {
    }

    public KickOut(int fromIdx, int kickOutIdx) {
        this.fromIdx = fromIdx;
        this.kickOutIdx = kickOutIdx;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getKickOutIdx() {
        return kickOutIdx;
    }

}
