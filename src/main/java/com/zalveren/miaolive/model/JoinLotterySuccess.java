/*
 * Holds one read-only lotId value, which reads 0 until it is filled from outside.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class JoinLotterySuccess implements Serializable {
    private int lotId;

    public int getLotId() {
        return lotId;
    }

}
