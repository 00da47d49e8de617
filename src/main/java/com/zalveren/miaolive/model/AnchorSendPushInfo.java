/*
 * Serializable wrapper of one int, superIdx, with a getter only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class AnchorSendPushInfo implements Serializable {
    private int superIdx;

    public int getSuperIdx() {
        return superIdx;
    }

}
