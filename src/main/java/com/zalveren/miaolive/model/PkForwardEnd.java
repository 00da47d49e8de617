/*
 * A mutable record of a PK forward: the from and to user idx, the target room and an order id. It
 * is built through setters and read through getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PkForwardEnd implements Serializable {
    private int fromIdx;
    private int toIdx;
    private int toRoomId;
    /**
     * Held as a long, like the 8-byte orderId that PkInvite reads.
     */
    private long orderId;

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public void setToRoomId(int toRoomId) {
        this.toRoomId = toRoomId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getToRoomId() {
        return toRoomId;
    }

    public long getOrderId() {
        return orderId;
    }

}
