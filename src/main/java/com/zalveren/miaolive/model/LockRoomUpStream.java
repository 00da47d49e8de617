/*
 * Mutable pair of an index and an flv stream string. LiveChange's constructor reads both through
 * getIdx and getFlv.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LockRoomUpStream implements Serializable {
    private int idx;
    private String flv;

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public int getIdx() {
        return idx;
    }

    public String getFlv() {
        return flv;
    }

}
