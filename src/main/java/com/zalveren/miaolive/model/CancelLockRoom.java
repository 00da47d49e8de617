/*
 * Serializable holder of one int idx with a setter and a getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class CancelLockRoom implements Serializable {
    private int idx;

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getIdx() {
        return idx;
    }

}
